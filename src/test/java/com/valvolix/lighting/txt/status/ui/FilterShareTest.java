/*
 * Drives the filter screen and the share screen under Robolectric. setUp puts a plain 60 x 40
 * picture of one colour into the edit screen's static savedBitmap and only then builds the filter
 * activity, so each test starts from a known colour. The tests click tool layouts, tap strip items
 * with real touch events and move the colour picker's hue bar, then read rendered pixels, drawable
 * resource ids, colour filters, files written to the app folder and started intents. The save test
 * builds the share screen from the intent the filter screen started, chaining the two.
 */
package com.valvolix.lighting.txt.status.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The filter screen (presets, overlays, pixel layer and its tint, clear, save) and the share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterShareTest {
    /**
     * A single colour, so any pixel of the unfiltered picture, rendered at any size, should read
     * as this value.
     */
    private static final int PICTURE = Color.rgb(200, 100, 50);
    private Lighting_Txt_Status_Palladium_FilterActivity activity;

    @Before
    public void setUp() {
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE);
        // This must be set before build, since setup runs the activity's creation, which reads
        // this field.
        Lighting_Txt_Status_Palladium_EditActivity.savedBitmap = picture;
        activity = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_FilterActivity.class).setup().get();
        idle();
    }

    @Test
    public void filterStripPreviewsAndAppliesPresetsClearRestoresAndBackLeavesUnsaved() {
        assertEquals("Apply Filter", activity.toolbarTxt.getText().toString());
        assertEquals(PICTURE, centre(activity.filterImage));
        click(activity.filterLayout);
        assertEquals(View.VISIBLE, activity.filterRecycler.getVisibility());
        assertEquals(View.VISIBLE, activity.actionPanel.getVisibility());
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_filter_sel, resId(activity.filterButtonIcon));
        assertEquals(13, activity.filterRecycler.getAdapter().getItemCount());
        // every thumbnail on screen shows its own preset, none the plain picture
        ImageView negative = thumbnail(activity.filterRecycler, 2);
        // The drawable's bitmap is read without drawing it, so it gives the picture before the
        // preset; the point (48, 48) requires the bitmap to be at least 49 px each way.
        int plain = ((BitmapDrawable) negative.getDrawable()).getBitmap().getPixel(48, 48);
        Set<Integer> previews = new HashSet<>();
        // Only thumbnails laid out on screen are counted, not the whole adapter.
        int shown = activity.filterRecycler.getChildCount();
        for (int i = 0; i < shown; i++) {
            previews.add(centre(thumbnail(activity.filterRecycler, i)));
        }
        assertTrue(shown > 3 && previews.size() == shown && !previews.contains(plain));

        click(negative);
        // The negative inverts each channel: 255 - 200 = 55, 255 - 100 = 155 and 255 - 50 = 205.
        assertEquals(Color.rgb(55, 155, 205), centre(activity.filterImage));
        click(activity.filterLayout);
        assertEquals(View.GONE, activity.filterRecycler.getVisibility());

        // Clearing the effect brings back the untouched picture colour.
        click(activity.clearEffectLayout);
        assertEquals(PICTURE, centre(activity.filterImage));

        click(activity.backButton);
        assertTrue(activity.isFinishing());
        // Leaving by back writes nothing, so the app folder is never created.
        assertFalse(appFolder().exists());
    }

    @Test
    public void overlayAndPixelStripsLayerOverThePictureAndThePickerTintsThePixelLayer() {
        click(activity.overlayLayout);
        assertEquals(View.VISIBLE, activity.resourceRecycler.getVisibility());
        assertEquals(View.VISIBLE, activity.resourcePanel.getVisibility());
        // A second click on the same layout hides its strip; the third click opens it again for
        // the tap.
        click(activity.overlayLayout);
        assertEquals(View.GONE, activity.resourceRecycler.getVisibility());
        click(activity.overlayLayout);
        // Item index 1 loads overlay2, so overlay names count from one.
        tap(activity.resourceRecycler, 1);
        assertEquals(R.drawable.lightingtxtstatus_palladium_overlay2, resId(activity.iconView));

        click(activity.pixelLayout);
        assertEquals(View.VISIBLE, activity.gridRecycler.getVisibility());
        assertEquals(View.VISIBLE, activity.gridPanel.getVisibility());
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_pixel_sel, resId(activity.colorButtonIcon));
        // Item index 2 loads pixel3, following the same one-based naming.
        tap(activity.gridRecycler, 2);
        assertEquals(R.drawable.lightingtxtstatus_palladium_pixel3, resId(activity.pixelImage));

        // the picker starts at yellow; a touch half way down the hue bar picks cyan
        click(activity.colorPickerLayout);
        assertEquals(View.VISIBLE, activity.colorPanel.getVisibility());
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_color_picker_sel, resId(activity.effectButtonIcon));
        // Half way down the hue bar is a hue of 180 degrees. Pressing OK stores that colour and
        // tints the pixel layer with SRC_ATOP, which colours only its drawn pixels.
        pickHueAndPress(0.5f, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.CYAN, activity.pixelColor);
        assertEquals(new PorterDuffColorFilter(Color.CYAN, PorterDuff.Mode.SRC_ATOP), activity.pixelImage.getColorFilter());

        click(activity.colorPickerLayout);
        // Cancel discards the new hue, so both the stored colour and the filter stay cyan.
        pickHueAndPress(0.8f, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.CYAN, activity.pixelColor);
        assertEquals(new PorterDuffColorFilter(Color.CYAN, PorterDuff.Mode.SRC_ATOP), activity.pixelImage.getColorFilter());
    }

    @Test
    public void saveWritesTheLayeredJpegAndTheShareScreenSharesIt() throws Exception {
        click(activity.filterLayout);
        click(thumbnail(activity.filterRecycler, 2));
        click(activity.overlayLayout);
        tap(activity.resourceRecycler, 0);
        // The frame is rendered before saving, as the reference for what the written file should
        // hold.
        Bitmap shown = render(activity.frameImage);

        click(activity.nextButton);
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = appFolder().listFiles();
        // Exactly one file is expected, so the folder must hold nothing from earlier runs.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(shown.getWidth(), written.getWidth());
        // A corner point and the centre are compared with a tolerance, because JPEG does not keep
        // pixels exactly.
        for (int[] point : new int[][]{{2, 2}, {shown.getWidth() / 2, shown.getHeight() / 2}}) {
            assertClose(shown.getPixel(point[0], point[1]), written.getPixel(point[0], point[1]));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Lighting_Txt_Status_Palladium_ShareActivity.class.getName(), next.getComponent().getClassName());
        // The filter screen finishes once it has started the share screen.
        assertTrue(activity.isFinishing());

        Lighting_Txt_Status_Palladium_ShareActivity share = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_ShareActivity.class, next).setup().get();
        // The share screen shows the same pixels as the written file.
        assertTrue(((BitmapDrawable) share.shareImage.getDrawable()).getBitmap().sameAs(written));
        click(share.shareButton);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, whose stream is the saved file's URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(share.getString(R.string.app_share_text)));
        click(share.backButton);
        assertTrue(share.isFinishing());
    }

    private void pickHueAndPress(float fraction, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        View hue = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // The touch is at x = 1 and a height fraction of the bar, so only the vertical position
        // decides the hue.
        float y = hue.getHeight() * fraction;
        long now = SystemClock.uptimeMillis();
        hue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        hue.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, y, 0));
        // The chosen button must both work and close the dialog.
        click(dialog.getButton(button));
        assertFalse(dialog.isShowing());
    }

    private File appFolder() {
        // The save location is a folder named after the app in external storage.
        return new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
    }

    private static ImageView thumbnail(RecyclerView strip, int index) {
        return strip.getChildAt(index).findViewById(R.id.img1);
    }

    /** A finger down and up on the middle of a strip's item. */
    private static void tap(RecyclerView strip, int index) {
        View item = strip.getChildAt(index);
        // getX and getY give the item's place inside the strip, so the point is in the strip's
        // coordinates.
        float x = item.getX() + item.getWidth() / 2f;
        float y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart, at the same point, form a short tap with no movement.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so this also checks that a
        // listener is attached.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Runs everything posted to the main looper, so later checks see finished work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int resId(ImageView view) {
        // Gives the resource id the drawable was loaded from, so drawables can be compared without
        // comparing pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** What the user sees of the view. */
    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int centre(View view) {
        return render(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** JPEG keeps each channel within a few steps. */
    private static void assertClose(int expected, int actual) {
        // Shifts 0, 8 and 16 cover blue, green and red, while alpha is not compared. For example,
        // channels 0x37 and 0x40 differ by 9 and pass, while a difference of 13 fails and reports
        // the actual colour in hex.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= 12);
        }
    }
}
