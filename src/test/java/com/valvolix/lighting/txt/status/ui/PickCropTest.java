/*
 * Tests the photo picker and the crop screen, which hand images on through static fields: the
 * picker stores its result in MainActivity.selectedBitmap, the crop screen shows that bitmap and
 * writes its output to CropActivity.bitmap. Because these fields are static, tests set or clear
 * them before building a screen. Gallery and camera picks are driven by reading the recorded
 * request and sending a result back with receiveResult. Crop checks read pixels of the shown
 * bitmap, which drawable each tool icon shows and which single mode label is visible, then drag
 * the crop frame with synthetic touches.
 */
package com.valvolix.lighting.txt.status.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valvolix.lighting.txt.status.ui.TestSupport.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Picking a photo from the gallery or the camera, and the crop screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PickCropTest {

    static void idle() {
        // Runs tasks already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 40 x 40 in quarters: top left red, top right blue, bottom left green, bottom right yellow. */
    static Bitmap quarters() {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                // The color index is (y / 20) * 2 + x / 20: (5, 5) gives 0 red, (25, 5) gives 1
                // blue, (5, 25) gives 2 green, (25, 25) gives 3 yellow.
                b.setPixel(x, y, colors[(y / 20) * 2 + x / 20]);
            }
        }
        return b;
    }

    /** The number (from 1) of the one label shown; fails when more than one is. */
    static int shownLabel(TextView... labels) {
        // Stays 0 when no label is visible, so an expected number from 1 also fails when all are
        // hidden.
        int shown = 0;
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].getVisibility() == View.VISIBLE) {
                assertEquals("two labels shown", 0, shown);
                shown = i + 1;
            }
        }
        return shown;
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Whether the view shows the drawable with this (pinned) id. */
    static boolean showsIcon(ImageView view, int id) {
        // Compares the resource id the drawable was created from, as recorded by Robolectric's
        // shadow.
        return shadowOf(view.getDrawable()).getCreatedFromResId() == id;
    }

    /** An app that answers the image chooser, so that it has something to list. */
    static void registerGallery() throws Exception {
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, filter);
    }

    static void tap(View view, float x, float y) {
        // A down then an up at the same point, with nothing between.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static Lighting_Txt_Status_Palladium_MainActivity startPicker() {
        // setup runs create, start and resume.
        return Robolectric.buildActivity(Lighting_Txt_Status_Palladium_MainActivity.class).setup().get();
    }

    @Test
    public void galleryPickGoesToCrop() throws Exception {
        registerGallery();
        // Cleared first, so the non-null check at the end proves this pick set it.
        Lighting_Txt_Status_Palladium_MainActivity.selectedBitmap = null;
        Lighting_Txt_Status_Palladium_MainActivity activity = startPicker();
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery request uses code 123 and wraps the intent in a chooser.
        assertEquals(123, request.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        Intent inner = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.gallery", inner.getPackage());
        assertEquals("image/*", inner.getType());
        // The fade transition of CustomIntent.
        assertEquals(android.R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // An OK result with a content URI must start the crop screen and finish the picker.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(Lighting_Txt_Status_Palladium_CropActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Robolectric's MediaStore hands back a placeholder bitmap, not the file's pixels.
        assertNotNull(Lighting_Txt_Status_Palladium_MainActivity.selectedBitmap);
    }

    @Test
    public void cameraPictureGoesToCrop() {
        Lighting_Txt_Status_Palladium_MainActivity activity = startPicker();
        activity.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The camera request uses code 12 and the platform's image capture action.
        assertEquals(12, request.requestCode);
        assertEquals("android.media.action.IMAGE_CAPTURE", request.intent.getAction());

        Bitmap photo = quarters();
        // The photo comes back in the "data" extra and must be passed on to selectedBitmap pixel
        // for pixel.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(Lighting_Txt_Status_Palladium_CropActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(photo.sameAs(Lighting_Txt_Status_Palladium_MainActivity.selectedBitmap));
    }

    @Test
    public void cancelledOrEmptyPickStaysWithToast() {
        Lighting_Txt_Status_Palladium_MainActivity activity = startPicker();
        View camera = activity.findViewById(R.id.camera);
        camera.performClick();
        // A cancel with null data must toast, not fail.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("Image Not Selected", ShadowToast.getTextOfLatestToast());
        // Cleared so the second check can't pass on the first toast.
        ShadowToast.reset();
        camera.performClick();
        // An OK result with neither data nor a "data" extra counts as nothing picked too.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertEquals("Image Not Selected", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Neither result starts the crop screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The toolbar's back arrow closes the picker.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    static Lighting_Txt_Status_Palladium_CropActivity startCrop(Bitmap picked) {
        // Sets the picker's result and clears the crop output, so a test can tell whether the crop
        // screen wrote one.
        Lighting_Txt_Status_Palladium_MainActivity.selectedBitmap = picked;
        Lighting_Txt_Status_Palladium_CropActivity.bitmap = null;
        return Robolectric.buildActivity(Lighting_Txt_Status_Palladium_CropActivity.class).setup().get();
    }

    @Test
    public void cropScreenRotatesCropsAndOpensEditor() {
        Lighting_Txt_Status_Palladium_CropActivity a = startCrop(quarters());
        ImageView image = a.cropImageView;
        assertTrue(Lighting_Txt_Status_Palladium_MainActivity.selectedBitmap.sameAs(shown(image)));

        a.rotateLeft.performClick();
        // A left quarter turn moves the top right quarter to the top left, so pixel (5, 5) becomes
        // blue.
        assertEquals(Color.BLUE, shown(image).getPixel(5, 5)); // a quarter turn to the left
        // After rotate left, it and the crop button show the drawables with these ids while rotate
        // right keeps its plain one.
        assertTrue(showsIcon(a.rotateLeft, 0x7f0700ab) && showsIcon(a.crop, 0x7f07009b));
        assertTrue(showsIcon(a.rotateRight, R.drawable.lightingtxtstatus_palladium_btn_rotate_right));
        // Each mode shows exactly one label: the third after rotating left.
        assertEquals(3, shownLabel(a.txt1, a.txt2, a.txt3));
        a.rotateRight.performClick();
        // Rotating right undoes the left turn, so the shown pixels equal the picked bitmap again.
        assertTrue(Lighting_Txt_Status_Palladium_MainActivity.selectedBitmap.sameAs(shown(image)));
        assertTrue(showsIcon(a.rotateRight, 0x7f0700ac) && showsIcon(a.rotateLeft, R.drawable.lightingtxtstatus_palladium_btn_rotate_left));
        assertEquals(2, shownLabel(a.txt1, a.txt2, a.txt3));
        // Crop switches to custom mode, shows the first label and gives rotate right back its
        // plain icon.
        a.crop.performClick();
        assertTrue(showsIcon(a.crop, 0x7f0700aa) && showsIcon(a.rotateRight, R.drawable.lightingtxtstatus_palladium_btn_rotate_right));
        assertEquals(1, shownLabel(a.txt1, a.txt2, a.txt3));

        // Custom mode: the frame's top right corner dragged to the middle keeps the left half.
        idle();
        // Bitmap points (40, 0), the top right corner, and (20, 0), the top middle; mapPoints
        // turns them into view coordinates in place.
        float[] points = {40, 0, 20, 0};
        image.getImageMatrix().mapPoints(points);
        // Padding is added since touches are in view coordinates; both points share y, so the drag
        // runs along the top edge.
        float y = points[1] + image.getPaddingTop();
        touch(image, MotionEvent.ACTION_DOWN, points[0] + image.getPaddingLeft(), y);
        touch(image, MotionEvent.ACTION_MOVE, points[2] + image.getPaddingLeft(), y);
        touch(image, MotionEvent.ACTION_UP, points[2] + image.getPaddingLeft(), y);
        a.done.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Lighting_Txt_Status_Palladium_EditActivity.class.getName(), next.getComponent().getClassName());
        // The crop screen leaves with the app's own fade-in animation.
        assertEquals(R.anim.fadein, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        assertTrue(a.isFinishing());
        Bitmap cropped = Lighting_Txt_Status_Palladium_CropActivity.bitmap;
        // Width may be off by one pixel after mapping between view and bitmap coordinates; height
        // stays the full 40.
        assertEquals(20, cropped.getWidth(), 1);
        assertEquals(40, cropped.getHeight());
        // The right-hand column of the kept half is red at the top and green at the bottom, so the
        // left half was kept.
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() - 1, 5));
        assertEquals(Color.GREEN, cropped.getPixel(cropped.getWidth() - 1, 35));

        Lighting_Txt_Status_Palladium_EditActivity editor = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_EditActivity.class, next).setup().get();
        // The editor built from the recorded intent shows the crop output.
        assertTrue(cropped.sameAs(shown(editor.displayImage)));
    }

    @Test
    public void cropBackLeavesWithoutCrop() {
        Lighting_Txt_Status_Palladium_CropActivity a = startCrop(quarters());
        // Back finishes without starting the editor.
        a.backButton.performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Still null as startCrop set it, so back wrote no output.
        assertNull(Lighting_Txt_Status_Palladium_CropActivity.bitmap);
    }
}
