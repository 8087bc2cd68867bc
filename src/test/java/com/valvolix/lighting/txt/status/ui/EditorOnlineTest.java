/*
 * Drives the editor activity under Robolectric through its eraser dialog, sticker packs, online
 * backgrounds and connectivity handling. Each editor is built after its picture has been placed in
 * the crop activity's static bitmap. The tests then press the editor's layouts and inspect its
 * fields, dialogs and toasts. The download tests use a local ContentServer started by TestSupport
 * and stop it in finally. Work posted to the main looper only runs when idle() drains it, while
 * background loads are awaited with TestSupport.waitFor. Static editor fields such as
 * backgroundGrid, selectedFrameView and savedBitmap carry over between the editors built in one
 * test.
 */
package com.valvolix.lighting.txt.status.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.valvolix.lighting.txt.status.ui.TestSupport.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import contentserver.ContentServer;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.FrameItem;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor's eraser, online stickers, online backgrounds and network state.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorOnlineTest {

    static Lighting_Txt_Status_Palladium_EditActivity startEditor(Bitmap picture) {
        // The picture is handed over through a static field, so it must be set before the activity
        // is built. Passing null gives an editor with no picture, which the last eraser check
        // uses.
        Lighting_Txt_Status_Palladium_CropActivity.bitmap = picture;
        return Robolectric.buildActivity(Lighting_Txt_Status_Palladium_EditActivity.class).setup().get();
    }

    static void idle() {
        // Robolectric's paused looper holds posted messages until it is idled. This runs
        // everything that is due now on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One-finger stroke along a horizontal line. */
    static void stroke(View view, float x1, float x2, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y);
        // Moves in 10-px steps while x stays at or below x2. From 20 to 180 that gives 17 moves,
        // at 20, 30 and so on up to 180. The final UP is sent at x2 whatever the step.
        for (float x = x1; x <= x2; x += 10) {
            touch(view, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(view, MotionEvent.ACTION_UP, x2, y);
    }

    /** Taps the list item at the position, as RecyclerItemClickListener sees a tap. */
    static void tapItem(RecyclerView list, int position) {
        // getChildAt indexes the laid-out children, not adapter positions, so it only matches
        // position while the list is unscrolled.
        View item = list.getChildAt(position);
        // Down and up land at the item's centre, in the list's own coordinates, with no move in
        // between.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** The strip item whose name label reads name. */
    static View itemNamed(RecyclerView strip, String name) {
        // Only the children currently laid out are searched, so a name scrolled off screen ends in
        // the AssertionError.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View item = strip.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.video_nm)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** A connected Wi-Fi network again, after TestSupport.goOffline(). */
    static void goOnline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Adding the network and making it active means getActiveNetworkInfo reports a connected
        // Wi-Fi again.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    static int alpha(Bitmap bitmap, int x, int y) {
        // Alpha is 0 where the eraser cleared a pixel and 255 where the opaque picture still
        // shows.
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void eraserErasesUndoesRedoesAndHandsTheResultBack() {
        // A fully opaque 200x200 red picture, so every pixel the eraser has not touched reads
        // alpha 255.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Lighting_Txt_Status_Palladium_EditActivity activity = startEditor(picture);
        activity.eradicatorLayout.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.optionLabel10.getVisibility());
        View canvas = activity.touchImageView;
        // While erasing, touches go to a separate view, not displayImage. After Done,
        // touchImageView is checked to be displayImage again.
        assertNotSame(activity.displayImage, canvas);
        assertFalse(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());

        // The default brush (70 wide) erases 250 px above the finger.
        stroke(canvas, 20, 180, 350);
        // The finger runs along y 350, so the 250-px offset moves the stroke to y 100. Half the
        // 70-px width is 35, so y 65 to 135 is cleared: y 100 and y 125 read 0, and y 150 keeps
        // 255.
        assertEquals(0, alpha(activity.drawingLayer, 100, 100));
        assertEquals(0, alpha(activity.drawingLayer, 100, 125));
        assertEquals(255, alpha(activity.drawingLayer, 100, 150));
        assertTrue(activity.undoButton.isEnabled());
        // One undo removes the whole stroke, leaving nothing else to undo. Redo then puts it back,
        // so each stroke is a single undo step.
        activity.undoButton.performClick();
        assertEquals(255, alpha(activity.drawingLayer, 100, 100));
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());
        activity.redoButton.performClick();
        assertEquals(0, alpha(activity.drawingLayer, 100, 100));
        assertTrue(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());

        // Offset 0 and the smallest width (20): the brush sits on the finger and erases a thin line.
        activity.brushOffsetSeekBar.setProgress(0);
        activity.brushSizeSeekBar.setProgress(0);
        assertEquals(0f, activity.brushView.offsetY, 0f);
        // The outer radius is half the width, 20 / 2 = 10. A stroke along y 170 therefore clears
        // about y 160 to 180, and y 185 stays opaque.
        assertEquals(10f, activity.brushView.outerRadius, 0f);
        stroke(canvas, 20, 180, 170);
        assertEquals(0, alpha(activity.drawingLayer, 100, 170));
        assertEquals(255, alpha(activity.drawingLayer, 100, 185));

        // A second finger zooms instead of erasing.
        touch(canvas, MotionEvent.ACTION_DOWN, 50, 60);
        // The pointer index is packed into the action from bit 8 up, so 1 << 8 marks the second
        // finger going down or up.
        touch(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 50, 60, 100, 60);
        touch(canvas, MotionEvent.ACTION_MOVE, 30, 60, 130, 60);
        touch(canvas, MotionEvent.ACTION_POINTER_UP | (1 << 8), 30, 60, 130, 60);
        touch(canvas, MotionEvent.ACTION_UP, 30, 60);
        // The fingers start 50 px apart (50 to 100) and end 100 px apart (30 to 130), which
        // doubles the zoom. The two-finger gesture adds no stroke, so the undo list still holds
        // exactly the two single-finger strokes.
        assertEquals(2f, activity.getCurrentZoom(), 0.01f);
        assertEquals(255, alpha(activity.drawingLayer, 75, 60));
        assertEquals(2, activity.undoStrokes.size());

        // Done closes the dialog and hands the erased layer to displayImage. The drawable's pixels
        // show the cleared row and the untouched row unchanged.
        activity.doneButton.performClick();
        idle();
        assertFalse(dialog.isShowing());
        Bitmap shown = ((BitmapDrawable) activity.displayImage.getDrawable()).getBitmap();
        assertEquals(0, alpha(shown, 100, 100));
        assertEquals(255, alpha(shown, 100, 150));
        assertSame(activity.displayImage, activity.touchImageView);

        // A second session starts from the erased picture; eleven strokes then Back leave it as it was.
        activity.eradicatorLayout.performClick();
        idle();
        // Reopening shows y 100 already cleared, so the new session starts from the first
        // session's result.
        assertEquals(0, alpha(activity.drawingLayer, 100, 100));
        for (int i = 0; i < 11; i++) {
            stroke(activity.touchImageView, 20, 180, 150);
        }
        // After Back, savedBitmap still has y 150 opaque, so none of the eleven strokes along that
        // row survived.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        activity.displayImage.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals(0, alpha(Lighting_Txt_Status_Palladium_EditActivity.savedBitmap, 100, 100));
        assertEquals(255, alpha(Lighting_Txt_Status_Palladium_EditActivity.savedBitmap, 100, 150));

        // With no picture handed over, opening the eraser shows only the toast asking for a
        // gallery image.
        Lighting_Txt_Status_Palladium_EditActivity empty = startEditor(null);
        empty.eradicatorLayout.performClick();
        assertEquals("Gallery Image are Not Selected,First Select the Gallery Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineStickerPackDownloadsAndIsListedOffline() throws Exception {
        // Storage is marked as mounted so the downloads can write under the external storage
        // directory.
        ContentServer server = TestSupport.startServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            Lighting_Txt_Status_Palladium_EditActivity activity = startEditor(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
            activity.onlineStickerLayout.performClick();
            RecyclerView strip = activity.onlineStickerRecycler;
            // The strip lists the catalogue's two packs, gems and shapes. It fills in the
            // background, so the test waits for it.
            TestSupport.waitFor(() -> strip.getChildCount() == 2);
            assertEquals(View.VISIBLE, activity.optionLabel3.getVisibility());
            itemNamed(strip, "gems");
            // An archive the server does not have fails the download, which leaves no pack folder
            // and is offered again.
            int index = "shapes".equals(activity.frameItems.get(0).getName()) ? 0 : 1;
            FrameItem shapes = activity.frameItems.get(index);
            activity.frameItems.set(index, new FrameItem(ApiUrls.baseUrl + "packs/none.zip", shapes.getThumbUrl(), "shapes", shapes.getPreviewUrl()));
            itemNamed(strip, "shapes").findViewById(R.id.homeimage).performClick();
            Dialog failed = ShadowDialog.getLatestDialog();
            failed.findViewById(R.id.btn_download).performClick();
            // The dialog closes by itself once the download fails.
            TestSupport.waitFor(() -> !failed.isShowing());
            assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(Environment.getExternalStorageDirectory(), "Stickers/shapes").exists());
            activity.frameItems.set(index, shapes);
            itemNamed(strip, "shapes").findViewById(R.id.homeimage).performClick();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("shapes", ((TextView) offer.findViewById(R.id.txt)).getText().toString());
            offer.findViewById(R.id.btn_download).performClick();
            // After a good download the same dialog stays open and fills its grid with the pack's
            // three stickers. These are the three files unpacked under Stickers/shapes.
            TestSupport.waitFor(() -> offer.isShowing() && offer.findViewById(R.id.recycler) != null
                    && ((RecyclerView) offer.findViewById(R.id.recycler)).getChildCount() == 3);
            assertEquals(3, new File(Environment.getExternalStorageDirectory(), "Stickers/shapes").list().length);
            // Picking a sticker closes the dialog and adds exactly one sticker view directly
            // inside canvasFrame.
            tapItem((RecyclerView) offer.findViewById(R.id.recycler), 0);
            assertFalse(offer.isShowing());
            assertEquals(1, activity.stickerViews.size());
            assertSame(activity.canvasFrame, activity.stickerViews.get(0).getParent());
            // The pack's thumbnail is written to Demo/shapes.png in the background. The offline
            // list later in this test shows the packs that have a thumbnail in that folder.
            TestSupport.waitFor(() -> new File(Environment.getExternalStorageDirectory(), "Demo/shapes.png").exists());

            // Offline, the strip lists only the one pack saved on disk, and its grid reads the
            // three stickers from the Stickers folder.
            TestSupport.goOffline();
            Lighting_Txt_Status_Palladium_EditActivity offline = startEditor(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
            offline.onlineStickerLayout.performClick();
            RecyclerView saved = offline.onlineStickerRecycler;
            TestSupport.waitFor(() -> saved.getChildCount() == 1);
            itemNamed(saved, "shapes").findViewById(R.id.homeimage).performClick();
            Dialog pack = ShadowDialog.getLatestDialog();
            RecyclerView grid = (RecyclerView) pack.findViewById(R.id.recycler);
            TestSupport.waitFor(() -> grid.getChildCount() == 3);
            tapItem(grid, 2);
            assertFalse(pack.isShowing());
            assertEquals(1, offline.stickerViews.size());

            // Thumbnails of packs that are gone: each scrolled row shows its own name, and a pack
            // with no folder opens an empty grid.
            File thumb = new File(Environment.getExternalStorageDirectory(), "Demo/shapes.png");
            // Twelve copies named gone0 to gone11 have thumbnails but no Stickers folder. Together
            // with shapes that makes thirteen rows, and scrolling 3000 px rebinds recycled rows.
            for (int n = 0; n < 12; n++) {
                Files.copy(thumb.toPath(), new File(thumb.getParentFile(), "gone" + n + ".png").toPath());
            }
            Lighting_Txt_Status_Palladium_EditActivity many = startEditor(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
            many.onlineStickerLayout.performClick();
            RecyclerView list = many.onlineStickerRecycler;
            TestSupport.waitFor(() -> list.getChildCount() > 0);
            list.scrollBy(3000, 0);
            idle();
            View gone = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Each row is checked against localFileNames at its own adapter position, with the
                // extension cut off. A recycled row still showing an earlier name fails here.
                String name = many.localFileNames.get(list.getChildAdapterPosition(row));
                assertEquals(name.substring(0, name.lastIndexOf('.')), ((TextView) row.findViewById(R.id.video_nm)).getText().toString());
                gone = name.startsWith("gone") ? row : gone;
            }
            gone.findViewById(R.id.homeimage).performClick();
            assertEquals(0, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler)).getChildCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void onlineBackgroundDownloadsAndShowsAndOfflineButtonRetries() throws Exception {
        ContentServer server = TestSupport.startServer();
        try {
            Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GREEN);
            // The photo is green so its pixels can be told apart from the background's in the
            // screen check further down.
            Lighting_Txt_Status_Palladium_EditActivity activity = startEditor(photo);
            activity.onlineBgLayout.performClick();
            GridView grid = Lighting_Txt_Status_Palladium_EditActivity.backgroundGrid;
            // The grid shows two background groups, loaded in the background.
            TestSupport.waitFor(() -> grid.getChildCount() == 2);
            // Every catalogue task queued so far has run once this marker has.
            AtomicBoolean drained = new AtomicBoolean();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
            TestSupport.waitFor(drained::get);
            assertEquals(View.VISIBLE, activity.optionLabel4.getVisibility());
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals("gradients", ((TextView) grid.getChildAt(0).findViewById(R.id.category_name)).getText().toString());
            RecyclerView thumbs = grid.getChildAt(0).findViewById(R.id.sub_category_recycler);
            TestSupport.waitFor(() -> thumbs.getChildCount() == 2);
            // With a file in the Background folder's place the save fails, and says so.
            File blocker = new File(Environment.getExternalStorageDirectory(), "Background");
            blocker.createNewFile();
            // The first tap opens a progress dialog. When the save fails, the dialog closes and
            // the toast says so.
            thumbs.getChildAt(0).findViewById(R.id.sub_category_img).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            TestSupport.waitFor(() -> "Image Not Saved".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(progress.isShowing());
            blocker.delete();
            thumbs.getChildAt(0).findViewById(R.id.sub_category_img).performClick();
            // A successful save lands under Background/gradients. The image is then shown at 120
            // px wide in the static selectedFrameView, and the grid hides.
            File saved = new File(Environment.getExternalStorageDirectory(), "Background/gradients/1_sunset.png");
            TestSupport.waitFor(() -> saved.exists() && Lighting_Txt_Status_Palladium_EditActivity.selectedFrameView.getDrawable() != null);
            assertEquals(120, ((BitmapDrawable) Lighting_Txt_Status_Palladium_EditActivity.selectedFrameView.getDrawable()).getBitmap().getWidth());
            assertEquals(View.GONE, grid.getVisibility());
            // A row's holder bound to another image shows that image's own badge.
            RecyclerView.ViewHolder holder = thumbs.getChildViewHolder(thumbs.getChildAt(0));
            RecyclerView.Adapter adapter = thumbs.getAdapter();
            // Binding the same holder to position 0 and then to position 1 shows that the badge
            // follows the bound image. The saved first image reads downloaded, and the second
            // reads not downloaded.
            adapter.onBindViewHolder(holder, 0);
            assertEquals(R.drawable.lightingtxtstatus_palladium_ic_downloaded, StoreTest.badge(holder.itemView));
            adapter.onBindViewHolder(holder, 1);
            assertEquals(R.drawable.lightingtxtstatus_palladium_ic_not_download, StoreTest.badge(holder.itemView));
            // The photo shows over the background, and the background around it.
            View frame = activity.findViewById(R.id.frame_img);
            Bitmap screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
            frame.draw(new Canvas(screen));
            Bitmap background = ((BitmapDrawable) Lighting_Txt_Status_Palladium_EditActivity.selectedFrameView.getDrawable()).getBitmap();
            // A corner pixel reads the photo's green. The red channel at the centre is within 4 of
            // the background bitmap's centre pixel.
            assertEquals(Color.GREEN, screen.getPixel(2, 2));
            assertEquals(Color.red(background.getPixel(background.getWidth() / 2, background.getHeight() / 2)), Color.red(screen.getPixel(frame.getWidth() / 2, frame.getHeight() / 2)), 4);

            TestSupport.goOffline();
            // Offline, the tap hides the grid and shows the offline button. Once back online,
            // tapping that button hides it, shows the grid again, and the two groups reload.
            activity.onlineBgLayout.performClick();
            idle();
            assertEquals(View.GONE, grid.getVisibility());
            assertEquals(View.VISIBLE, activity.backToOfflineButton.getVisibility());
            goOnline();
            activity.backToOfflineButton.performClick();
            assertEquals(View.GONE, activity.backToOfflineButton.getVisibility());
            assertEquals(View.VISIBLE, grid.getVisibility());
            TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2 && grid.getChildCount() == 2);
            // A load that ends inside the tap keeps the groups it fills.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            activity.onlineBgLayout.performClick();
            idle();
            assertEquals(2, grid.getAdapter().getCount());
        } finally {
            // Puts back Robolectric's normal AsyncTask executor even when an assertion fails.
            ShadowPausedAsyncTask.reset();
            server.stop();
        }
    }

    @Test
    public void connectivityChangeShowsAndHidesTheOfflineButton() throws Exception {
        Lighting_Txt_Status_Palladium_EditActivity activity = startEditor(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertEquals(View.GONE, activity.backToOfflineButton.getVisibility());
        TestSupport.goOffline();
        // The editor reacts to the system connectivity broadcast, and idle() delivers it on the
        // main looper.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, activity.backToOfflineButton.getVisibility());
        goOnline();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, activity.backToOfflineButton.getVisibility());
        // Offline, a Demo path that is no folder lists no saved packs.
        TestSupport.goOffline();
        new File(Environment.getExternalStorageDirectory(), "Demo").createNewFile();
        activity.onlineStickerLayout.performClick();
        // A plain file named Demo, rather than a folder, leaves localFileNames empty when the
        // strip opens offline.
        assertTrue(activity.localFileNames.isEmpty());
    }
}
