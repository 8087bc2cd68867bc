/*
 * Exercises the edit screen under Robolectric by clicking its tool bar layouts, tapping and
 * dragging on the canvas frame, and then checking views, dialogs, toasts, started intents and
 * drawn pixels. Each test starts the activity through startEditor, which hands over a picture in
 * the crop activity's static bitmap. The activities share static bitmaps (CropActivity.bitmap,
 * savedBitmap, tempBitmap), so tests read them after an action and check that leaving the editor
 * clears them. After most actions, idle runs the main looper so posted work has finished before
 * anything is asserted.
 */
package com.valvolix.lighting.txt.status.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.valvolix.lighting.txt.status.ui.PickCropTest.idle;
import static com.valvolix.lighting.txt.status.ui.PickCropTest.quarters;
import static com.valvolix.lighting.txt.status.ui.PickCropTest.shown;
import static com.valvolix.lighting.txt.status.ui.PickCropTest.showsIcon;
import static com.valvolix.lighting.txt.status.ui.PickCropTest.shownLabel;
import static com.valvolix.lighting.txt.status.ui.PickCropTest.tap;
import static com.valvolix.lighting.txt.status.ui.TestSupport.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.EditableTextItem;
import com.valvolix.lighting.txt.status.ui.Class.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor's stickers, text, gallery picture, opacity, flips, exit and Next.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** The colour of the first bundled sticker, a disc. */
    static final int STICKER_RED = 0xFFF20C0C;
    /**
     * Toast text that each flip shows when the editor was started without a picture.
     */
    static final String NO_PICTURE = "Gallery Image are Not Selected,First Select the Gallery Image";

    /**
     * The picture has to be in the static field before setup, because setup creates, starts and
     * resumes the activity in one call; passing null gives an editor without a picture, as the
     * flip test does. The idle afterwards runs whatever the activity posted while starting.
     */
    static Lighting_Txt_Status_Palladium_EditActivity startEditor(Bitmap picture) {
        Lighting_Txt_Status_Palladium_CropActivity.bitmap = picture;
        Lighting_Txt_Status_Palladium_EditActivity activity = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_EditActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The bounds of the pixels of this colour the view draws (empty when none). */
    static Rect pixels(View view, int color) {
        // Draws the view at its laid-out size, so the view must already have a width and height
        // above zero, or createBitmap throws.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return pixels(b, color);
    }

    /**
     * Every pixel is compared exactly, and each match is unioned into r as a 1 x 1 rect, so r ends
     * as the bounding box of all matches. Rect.union on an empty rect takes the other rect, so the
     * first match starts the box. For example, matches at (2, 3) and (5, 7) give left 2, top 3,
     * right 6, bottom 8; with no match r stays empty.
     */
    static Rect pixels(Bitmap b, int color) {
        Rect r = new Rect();
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                if (b.getPixel(x, y) == color) {
                    r.union(new Rect(x, y, x + 1, y + 1));
                }
            }
        }
        return r;
    }

    /** The one visible label of the tool bar, 1 to 10. */
    static int activeLabel(Lighting_Txt_Status_Palladium_EditActivity a) {
        // The ten labels are passed in tool bar order, so the number shownLabel returns is the
        // 1-based position the tests compare with.
        return shownLabel(a.optionLabel1, a.optionLabel2, a.optionLabel3, a.optionLabel4, a.optionLabel5,
                a.optionLabel6, a.optionLabel7, a.optionLabel8, a.optionLabel9, a.optionLabel10);
    }

    /** Two fingers go down at from (x, y pairs of both) and move to to. */
    static void twoFingers(View view, float[] from, float[] to) {
        // The points are laid out as {x0, y0, x1, y1}: the first finger goes down alone at its own
        // point before the second joins.
        touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
        // A pointer action carries the index of the finger it concerns in the bits above
        // ACTION_POINTER_INDEX_SHIFT, so 1 << shift marks the second finger going down.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from);
        // A single move takes both fingers straight to the final spacing and angle; the sticker's
        // new scale or rotation comes from this one step.
        touch(view, MotionEvent.ACTION_MOVE, to);
        // The second finger lifts before the first, mirroring the order in which they went down.
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to);
        touch(view, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    /** Taps the list item at the position, as RecyclerItemClickListener sees a tap. */
    static void tapItem(RecyclerView list, int position) {
        // getChildAt counts only the items laid out now, so position must be one of the visible
        // items. The tap lands in the item's centre in the list's own coordinates.
        View item = list.getChildAt(position);
        tap(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
        idle();
    }

    /** Taps the first sticker of the strip; the new sticker is the canvas's last child. */
    static StickerView addSticker(Lighting_Txt_Status_Palladium_EditActivity a, RecyclerView strip) {
        // The first item's image view is clicked directly rather than touched. The added sticker
        // is then read as the canvas's last child, so this relies on the activity appending it.
        strip.getChildAt(0).findViewById(R.id.img1).performClick();
        idle();
        return (StickerView) a.canvasFrame.getChildAt(a.canvasFrame.getChildCount() - 1);
    }

    /** Checks the exit dialog and presses one of its buttons. */
    static void answerExit(int button) {
        // Reads the most recent alert dialog, so this must run right after the action that opens
        // the exit dialog; after the button click and idle, the dialog has to be dismissed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stickersAreAddedMovedScaledRotatedSelectedAndDeleted() {
        Lighting_Txt_Status_Palladium_EditActivity a = startEditor(quarters());
        FrameLayout canvas = a.canvasFrame;

        // Label 1: the bundled stickers' strip.
        a.stickerLayout.performClick();
        idle();
        assertEquals(View.VISIBLE, a.stickerRecycler.getVisibility());
        assertEquals(1, activeLabel(a));
        // Icons are compared by drawable resource id, checking both the tool just chosen and
        // another tool's icon.
        assertTrue(showsIcon(a.stickerView, 0x7f0700c3) && showsIcon(a.textStickerView, 0x7f07011d));
        StickerView first = addSticker(a, a.stickerRecycler);
        assertSame(first, a.selectedSticker);
        // A 96 px red disc in the middle; one finger drags it 60 px to the right.
        Rect shown = pixels(first, STICKER_RED);
        // Widths are allowed 4 px of slack and the centre 1 px, leaving room for the edge of the
        // drawn disc.
        assertEquals(96, shown.width(), 4);
        assertEquals(canvas.getWidth() / 2, shown.centerX(), 1);
        // Exact float centres are used as touch points, so the finger starts on the middle of the
        // disc.
        float cx = shown.exactCenterX();
        float cy = shown.exactCenterY();
        touch(canvas, MotionEvent.ACTION_DOWN, cx, cy);
        touch(canvas, MotionEvent.ACTION_MOVE, cx + 60, cy);
        touch(canvas, MotionEvent.ACTION_UP, cx + 60, cy);
        // The whole disc shifts by the finger's 60 px, within 1 px.
        assertEquals(shown.left + 60, pixels(first, STICKER_RED).left, 1);
        // A second click on the same layout hides the strip it showed.
        a.stickerLayout.performClick();
        assertEquals(View.GONE, a.stickerRecycler.getVisibility());

        // Label 5: the effects' strip; its sticker goes in the middle and is selected.
        a.textStickerLayout.performClick();
        idle();
        assertEquals(View.VISIBLE, a.textStickerRecycler.getVisibility());
        assertEquals(5, activeLabel(a));
        assertTrue(showsIcon(a.textStickerView, 0x7f0700b5) && showsIcon(a.stickerView, 0x7f0700c3));
        StickerView second = addSticker(a, a.textStickerRecycler);
        // Each click adds a new view instead of reusing the earlier sticker.
        assertNotSame(first, second);
        assertSame(second, a.selectedSticker);

        // Touching the first one's right edge selects it again.
        tap(canvas, cx + 100, cy);
        assertSame(first, a.selectedSticker);
        // Two fingers 40 px apart move to 80 px apart: the disc doubles (radius 96).
        twoFingers(canvas, new float[] {cx + 60, cy - 20, cx + 60, cy + 20}, new float[] {cx + 60, cy - 40, cx + 60, cy + 40});
        // The scale follows the finger spacing: 80 / 40 = 2, so the 96 px disc becomes about 192
        // px.
        assertEquals(2 * shown.width(), pixels(first, STICKER_RED).width(), 4);
        // Vertical fingers turn horizontal: a quarter turn back, so the delete handle goes from the
        // top left corner to the bottom left one.
        twoFingers(canvas, new float[] {cx + 60, cy - 40, cx + 60, cy + 40}, new float[] {cx + 20, cy, cx + 100, cy});
        // (A touch off every sticker also ends the edit, so the sticker is touched again.)
        tap(canvas, cx - 36, cy - 96);
        assertTrue(a.stickerViews.contains(first));
        tap(canvas, cx + 60, cy);
        // The bottom-left corner (cx - 36, cy + 96) is where the quarter turn put the delete
        // handle, and tapping it removes the sticker.
        tap(canvas, cx - 36, cy + 96);
        assertFalse(a.stickerViews.contains(first));
        // The sticker is gone from both the canvas and the activity's list, while the second
        // sticker is left alone.
        assertEquals(-1, canvas.indexOfChild(first));
        assertTrue(canvas.indexOfChild(second) >= 0);
    }

    @Test
    public void textDialogStylesAndAddsATextSticker() {
        Lighting_Txt_Status_Palladium_EditActivity a = startEditor(quarters());
        a.stickerLayout.performClick();
        idle();
        StickerView sticker = addSticker(a, a.stickerRecycler);
        // Opening the text editor shows a dialog and makes its tool the sixth label.
        a.textEditorView.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(6, activeLabel(a));
        assertTrue(showsIcon(a.textEditorView, 0x7f0700af) && showsIcon(a.textStickerView, 0x7f07011d));
        RecyclerView fonts = dialog.findViewById(R.id.style_recyclerview);
        RecyclerView colors = dialog.findViewById(R.id.color_recyclerview);
        // The colour list is sized from ApiUrls.colorCodes, so adding codes there changes this
        // count.
        assertEquals(23, fonts.getAdapter().getItemCount());
        assertEquals(ApiUrls.colorCodes.length, colors.getAdapter().getItemCount());
        EditText input = dialog.findViewById(R.id.edt_txt);
        TextView preview = dialog.findViewById(R.id.sticker_txt);

        // The item at index 3 is the fourth font, loaded from font4.ttf, so font file names count
        // from one.
        tapItem(fonts, 3);
        assertSame(Typeface.createFromAsset(a.getAssets(), "fonts/font4.ttf"), preview.getTypeface());
        // The third colour item gives the preview its text colour.
        tapItem(colors, 2);
        assertEquals(Color.parseColor("#F44336"), preview.getCurrentTextColor());

        // Empty text: a toast, and nothing is added.
        int children = a.canvasFrame.getChildCount();
        dialog.findViewById(R.id.done_btn).performClick();
        assertEquals("First Create The Text Sticker", ShadowToast.getTextOfLatestToast());
        assertEquals(children, a.canvasFrame.getChildCount());
        // On empty text the dialog stays open, so the user can still type.
        assertTrue(dialog.isShowing());

        input.setText("Hi");
        dialog.findViewById(R.id.done_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The new text item is appended at the old child count and becomes the selected text item.
        assertTrue(a.canvasFrame.getChildAt(children) instanceof EditableTextItem);
        assertSame(a.canvasFrame.getChildAt(children), a.selectedTextItem);
        // The sticker's picture is cropped to the red text: every edge has a drawn pixel.
        Bitmap text = Lighting_Txt_Status_Palladium_EditActivity.tempBitmap;
        assertTrue(text.getWidth() < preview.getWidth() && text.getHeight() < preview.getHeight());
        assertEquals(text.getWidth(), a.cropToContent(text).getWidth());
        assertEquals(text.getHeight(), a.cropToContent(text).getHeight());
        assertFalse(pixels(text, Color.parseColor("#F44336")).isEmpty());

        // With the effects strip's touch handlers on the photo, a touch off every sticker ends the
        // sticker's edit: its red delete handle goes.
        assertFalse(pixels(sticker, Color.RED).isEmpty());
        a.textStickerLayout.performClick();
        // (5, 5) lies far from the sticker in the middle of the canvas.
        tap(a.canvasFrame, 5, 5);
        assertTrue(pixels(sticker, Color.RED).isEmpty());
    }

    @Test
    public void galleryPictureReplacesTheShownOne() throws Exception {
        PickCropTest.registerGallery();
        Bitmap picture = quarters();
        Lighting_Txt_Status_Palladium_EditActivity a = startEditor(picture);
        a.galleryLayout.performClick();
        // The gallery is asked for through a chooser with request code 123; the result below is
        // sent back against that same request.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(123, request.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        assertEquals(2, activeLabel(a));
        assertTrue(showsIcon(a.galleryView, 0x7f0700b0) && showsIcon(a.stickerView, 0x7f0700c3));

        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        // Robolectric's MediaStore gives a placeholder bitmap rather than the file's pixels.
        assertNotSame(picture, Lighting_Txt_Status_Palladium_EditActivity.savedBitmap);
        // After the result, the shown image is the new saved bitmap.
        assertSame(Lighting_Txt_Status_Palladium_EditActivity.savedBitmap, shown(a.displayImage));
    }

    @Test
    public void opacityAndFlipsChangeTheShownPicture() {
        Lighting_Txt_Status_Palladium_EditActivity a = startEditor(quarters());
        // Choosing opacity shows the seek bar and makes its tool the seventh label.
        a.opacityLayout.performClick();
        assertEquals(View.VISIBLE, a.sizeSeekBar.getVisibility());
        assertEquals(7, activeLabel(a));
        assertTrue(showsIcon(a.opacityView, 0x7f0700b3) && showsIcon(a.hFlipView, 0x7f0700cc));
        ((SeekBar) a.findViewById(R.id.seekbar)).setProgress(51);
        // The expected alpha 0.2 equals 51 / 255.
        assertEquals(0.2f, a.displayImage.getAlpha(), 0.001f);

        a.flipVerticalLayout.performClick();
        assertEquals(8, activeLabel(a));
        assertTrue(showsIcon(a.flipVerticalView, 0x7f0700b6) && showsIcon(a.opacityView, 0x7f0700a2));
        // Choosing another tool hides the opacity seek bar.
        assertEquals(View.GONE, a.sizeSeekBar.getVisibility());
        // Flips build on each other: after the vertical flip the top-left pixel is green, and the
        // horizontal flip on top makes it yellow, the colour the Next test finds at (35, 35) of
        // the unflipped picture.
        assertEquals(Color.GREEN, shown(a.displayImage).getPixel(5, 5));
        a.flipHorizontalLayout.performClick();
        assertEquals(9, activeLabel(a));
        assertTrue(showsIcon(a.hFlipView, 0x7f0700b1) && showsIcon(a.flipVerticalView, 0x7f0700d7));
        assertEquals(Color.YELLOW, shown(a.displayImage).getPixel(5, 5));

        // With no picture both flips only tell so.
        Lighting_Txt_Status_Palladium_EditActivity empty = startEditor(null);
        empty.flipVerticalLayout.performClick();
        assertEquals(NO_PICTURE, ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes sure the next assertion sees the horizontal flip's own toast
        // and not the vertical one's.
        ShadowToast.reset();
        empty.flipHorizontalLayout.performClick();
        assertEquals(NO_PICTURE, ShadowToast.getTextOfLatestToast());
        assertNull(shown(empty.displayImage));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Lighting_Txt_Status_Palladium_EditActivity a = startEditor(quarters());
        a.findViewById(R.id.btn_back).performClick();
        // Both the back button and the system back open the same dialog; answering No keeps the
        // activity and its saved bitmap.
        answerExit(AlertDialog.BUTTON_NEGATIVE);
        a.onBackPressed();
        answerExit(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        assertTrue(Lighting_Txt_Status_Palladium_EditActivity.savedBitmap != null);
        a.findViewById(R.id.btn_back).performClick();
        // Answering Yes finishes the activity and sets both static bitmaps to null.
        answerExit(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertNull(Lighting_Txt_Status_Palladium_EditActivity.savedBitmap);
        assertNull(Lighting_Txt_Status_Palladium_CropActivity.bitmap);

        // A fresh editor checks that the system back with Yes also clears the crop bitmap.
        a = startEditor(quarters());
        a.onBackPressed();
        answerExit(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertNull(Lighting_Txt_Status_Palladium_CropActivity.bitmap);
    }

    @Test
    public void nextKeepsTheCanvasForTheFilterScreen() {
        Lighting_Txt_Status_Palladium_EditActivity a = startEditor(quarters());
        a.stickerLayout.performClick();
        idle();
        // The sticker's bounds are measured in the sticker view's coordinates, and the test looks
        // them up directly in the saved bitmap.
        Rect sticker = pixels(addSticker(a, a.stickerRecycler), STICKER_RED);

        a.nextLayout.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Lighting_Txt_Status_Palladium_FilterActivity.class.getName(), next.getComponent().getClassName());
        Bitmap kept = Lighting_Txt_Status_Palladium_EditActivity.savedBitmap;
        // Next renders the canvas frame into savedBitmap at the frame's width.
        assertEquals(a.canvasFrame.getWidth(), kept.getWidth());
        assertEquals(Color.RED, kept.getPixel(5, 5));      // the picture, top left
        assertEquals(Color.YELLOW, kept.getPixel(35, 35));
        // The sticker's centre keeps its colour, while the corner where the edit handle would be
        // shows black, so the handle is left out of the saved picture.
        assertEquals(STICKER_RED, kept.getPixel(sticker.centerX(), sticker.centerY())); // the sticker
        assertEquals(Color.BLACK, kept.getPixel(sticker.left + 1, sticker.top + 1)); // no edit handle

        // A filter screen built from the started intent shows a bitmap pixel-for-pixel equal to
        // the kept one.
        Lighting_Txt_Status_Palladium_FilterActivity filter = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_FilterActivity.class, next).setup().get();
        assertTrue(kept.sameAs(shown((ImageView) filter.findViewById(R.id.filter_img))));
    }
}
