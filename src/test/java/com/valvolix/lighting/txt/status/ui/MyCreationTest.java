/*
 * Tests the saved pictures list and the preview of one picture by writing real JPEG files into the
 * app's folder on external storage, then opening the screens under Robolectric. Each file gets a
 * distinct width, so a row is matched to its file by the width of the decoded bitmap it shows. The
 * list is read through its recyclerView rows and its fileNames field in adapter order. Shares,
 * opens, toasts and dialogs are read back from what Robolectric records. Every click and screen
 * start is followed by idling the main looper so posted work has finished before the asserts.
 */
package com.valvolix.lighting.txt.status.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The saved pictures list (share, delete, empty state) and the preview of one picture.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    @Test
    public void listShowsEachPictureSharesItAndDeletesOnlyAfterYes() throws Exception {
        // Different widths, 40 and 50, let each row be matched to its file by the width it shows.
        save("red.jpg", 40, Color.RED);
        save("blue.jpg", 50, Color.BLUE);
        Lighting_Txt_Status_Palladium_MyCreationActivity list = open();
        // The empty-state view stays hidden while pictures exist.
        assertEquals(View.GONE, list.findViewById(R.id.noimage).getVisibility());
        assertEquals(2, list.recyclerView.getChildCount());
        for (int i = 0; i < 2; i++) {
            Bitmap shown = ((BitmapDrawable) ((ImageView) row(list, i, R.id.creationimage)).getDrawable()).getBitmap();
            // Rows may come in either file order, so the expected width follows the name at that
            // position: a name starting with "red" expects 40, otherwise 50.
            assertEquals(list.fileNames.get(i).startsWith("red") ? 40 : 50, shown.getWidth());
        }

        click(row(list, 1, R.id.sharecreation));
        // Share starts a chooser; the wrapped send intent carries the picture as a file URI
        // stream.
        Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream must be the file of the row clicked, the second here, not the first.
        assertEquals(Uri.fromFile(new File(folder(), list.fileNames.get(1))), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(list.getString(R.string.app_share_text)));

        // Both names are read before any delete, because a delete shifts fileNames.
        String first = list.fileNames.get(0);
        String second = list.fileNames.get(1);
        // Answering No must keep both files and both adapter items.
        answerDelete(row(list, 0, R.id.deletecreation), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, folder().list().length);
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        // Yes deletes the first row's file, shows a "Delete" toast and drops its name from
        // fileNames.
        answerDelete(row(list, 0, R.id.deletecreation), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Delete", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{second}, folder().list());
        assertFalse(list.fileNames.contains(first));
        // the row left behind now deletes its own picture
        answerDelete(row(list, 0, R.id.deletecreation), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, folder().list().length);
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());

        click(list.findViewById(R.id.btn_back));
        assertTrue(list.isFinishing());
    }

    @Test
    public void scrolledRowsShowShareAndDeleteTheirOwnPicture() throws Exception {
        // Six files named m0.jpg to m5.jpg with widths 30 to 35, enough rows to scroll and recycle
        // views.
        for (int i = 0; i < 6; i++) {
            save("m" + i + ".jpg", 30 + i, Color.RED);
        }
        Lighting_Txt_Status_Palladium_MyCreationActivity list = open();
        View row = null;
        for (int step = 0; step < 8; step++) {
            // Eight steps of 150 pixels; after each, every visible row is checked and its share
            // button tried.
            list.recyclerView.scrollBy(0, 150);
            idle();
            for (int c = 0; c < list.recyclerView.getChildCount(); c++) {
                row = list.recyclerView.getChildAt(c);
                // Child index and adapter position differ once scrolled, so the file name comes
                // from the adapter position.
                String name = list.fileNames.get(list.recyclerView.getChildAdapterPosition(row));
                Bitmap shown = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.creationimage)).getDrawable()).getBitmap();
                // The width comes from the name's digit: for "m3.jpg", charAt(1) is '3', so 30 + 3
                // = 33.
                assertEquals(name, 30 + name.charAt(1) - '0', shown.getWidth());
                click(row.findViewById(R.id.sharecreation));
                Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Uri.fromFile(new File(folder(), name)), send.getParcelableExtra(Intent.EXTRA_STREAM));
            }
        }
        // row is the last visible row of the final pass; its delete must remove its own file,
        // leaving five.
        File last = new File(folder(), list.fileNames.get(list.recyclerView.getChildAdapterPosition(row)));
        answerDelete(row.findViewById(R.id.deletecreation), DialogInterface.BUTTON_POSITIVE);
        assertFalse(last.exists());
        assertEquals(5, folder().list().length);
    }

    @Test
    public void withoutPicturesCreateNewOpensThePhotoPicker() {
        // No picture is saved in this test, so the list opens with the empty-state view shown.
        Lighting_Txt_Status_Palladium_MyCreationActivity list = open();
        assertEquals(View.VISIBLE, list.findViewById(R.id.noimage).getVisibility());
        click(list.findViewById(R.id.txtcreatenew));
        assertEquals(Lighting_Txt_Status_Palladium_MainActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previewAppliesSavesSharesDeletesAndGoesBackToTheList() throws Exception {
        File picture = save("green.jpg", 30, Color.GREEN);
        Lighting_Txt_Status_Palladium_MyCreationActivity list = open();
        // Tapping a row's image starts the preview with the file's path in the "path" extra and
        // finishes the list.
        click(row(list, 0, R.id.creationimage));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(picture.getPath(), open.getStringExtra("path"));
        assertTrue(list.isFinishing());

        // Built from the recorded intent so the preview gets the path.
        Lighting_Txt_Status_Palladium_Creation_Preview preview = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_Creation_Preview.class, open).setup().get();
        Bitmap shown = ((BitmapDrawable) preview.previewImage.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        click(preview.applyButton);
        assertEquals("Wallpaper Set Successfully", ShadowToast.getTextOfLatestToast());
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // Apply must set the system wallpaper to the exact pixels shown, compared with sameAs.
        assertTrue(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(shown));

        click(preview.findViewById(R.id.btn_save));
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
        // Save writes a second file into the same folder as the original.
        assertEquals(2, folder().list().length);

        click(preview.findViewById(R.id.btn_share));
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The preview shares the original file, not the copy.
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(preview.getString(R.string.app_share_text)));

        click(preview.findViewById(R.id.btn_back));
        assertBackOnTheList(preview);

        // A new preview from the same intent, since the first finished on back.
        preview = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_Creation_Preview.class, open).setup().get();
        // The preview deletes at once, with no dialog, leaving only the saved copy, then goes back
        // to the list.
        click(preview.findViewById(R.id.btn_delete));
        assertFalse(picture.exists());
        assertEquals(1, folder().list().length);
        assertBackOnTheList(preview);
    }

    private static void assertBackOnTheList(Activity preview) {
        // Back from the preview starts the list again rather than just finishing.
        assertEquals(Lighting_Txt_Status_Palladium_MyCreationActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    private static void answerDelete(View delete, int button) {
        // Clicks a delete control, takes the latest dialog, which must be a showing support
        // AlertDialog, presses the given button and checks that the dialog closed.
        click(delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(button));
        assertFalse(dialog.isShowing());
    }

    private static Lighting_Txt_Status_Palladium_MyCreationActivity open() {
        Lighting_Txt_Status_Palladium_MyCreationActivity list = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_MyCreationActivity.class).setup().get();
        idle();
        return list;
    }

    private static View row(Lighting_Txt_Status_Palladium_MyCreationActivity list, int index, int id) {
        // index is a child index, which equals the adapter position only while the list is not
        // scrolled.
        return list.recyclerView.getChildAt(index).findViewById(id);
    }

    private static File folder() {
        // The app_name folder on external storage, where save writes the files the list reads.
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /** A saved creation: a plain JPEG in the app's folder. */
    private static File save(String name, int width, int color) throws Exception {
        // Height is fixed at 20, so only the width tells the files apart.
        Bitmap bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The folder may not exist yet in the test's storage.
        folder().mkdirs();
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100; the tests check only sizes and identity, not exact colors.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Runs tasks already posted to the main looper before the caller's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
