/*
 * Robolectric tests of the store screen and the screens it opens, run against a local content
 * server that TestSupport starts before each test and that tearDown stops. The static helpers fake
 * touch input (taps, a forced pull-to-refresh, a fast swipe) and read back drawable resource ids
 * and loaded thumbnails. Catalogue loads, image loads and downloads finish on real threads, so the
 * tests poll with TestSupport.waitFor instead of idling once. ApiUrls and StickerFragment hold
 * static fields; each test rewrites them through startServer, openStore or direct assignment, and
 * some tests swap them mid-test.
 */
package com.valvolix.lighting.txt.status.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.pe.fragments.StickerFragment;
import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.FrameItem;

import contentserver.ContentServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The server for the current test, set in setUp and stopped in tearDown.
     */
    ContentServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also resets ApiUrls.stickerPath, because each test gets fresh external
        // storage.
        server = TestSupport.startServer();
        // Robolectric's storage starts unmounted; a device's is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() drives the activity through create, start and resume. The catalogues are still
     * loading when it returns.
     */
    static Lighting_Txt_Status_Palladium_StoreActivity openStore() {
        return Robolectric.buildActivity(Lighting_Txt_Status_Palladium_StoreActivity.class).setup().get();
    }

    /** A finger tap at the middle of child of the list. */
    static void tap(RecyclerView list, View child) {
        // Child bounds are in the list's coordinates, so the middle is left + width/2. For
        // example, a child at left 0 with width 200 gives x = 100.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN by 50 ms, well below the long-press timeout, so the gesture counts as a
        // tap. The idle then delivers any callbacks the list posted.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pull of the swipe layout. Robolectric draws no frames, so the spinner's settle animation,
     * whose end hands the pull to the layout's listener, never ends: call that listener as it does.
     */
    static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // Reflection on the support library's private field. A rename of mListener would throw
        // NoSuchFieldException here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A quick finger swipe from left to right across the pager. */
    static void swipeRight(View pager) {
        // The finger starts at x = 20 and makes ten moves 25 px and 10 ms apart, lifting at x =
        // 270 after 110 ms. That is 250 px in 110 ms, fast enough to fling back one page.
        float y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 20 + 25 * i, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 270, y, 0));
        // The extra second on the looper clock lets the pager's settle scroll finish before the
        // test reads the current item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static int iconOf(ImageView view) {
        // This compares the resource id the drawable was inflated from, not its pixels, so the
        // assertions name drawables directly.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The downloaded / not downloaded badge of a background cell. */
    static int badge(View cell) {
        return iconOf(cell.findViewById(R.id.btn_download));
    }

    /** How many background thumbnails under the view show their image. */
    static int thumbnails(View view) {
        // Only leaf views are counted, and a leaf with the sub_category_img id is taken to be an
        // ImageView. A non-null drawable means its image load has finished.
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += thumbnails(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getId() == R.id.sub_category_img && ((ImageView) view).getDrawable() != null) {
            count++;
        }
        return count;
    }

    /** The text of the snackbar the activity shows, or null. */
    static String snackbarText(Activity activity) {
        // Null until a snackbar has been shown, because the snackbar_text view only exists inside
        // one.
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void stickerCatalogueErrorsToastAndSwipeReloads() throws Exception {
        // A URL that returns a file that is not a catalogue must end in the busy toast. The
        // missing file below must end in the not-connected toast instead.
        ApiUrls.stickerUrl = ApiUrls.baseUrl + "files/store/com.valvolix.lighting.txt.status.ui.txt";
        openStore();
        TestSupport.waitFor(() -> "server is busy.Try Again!!!".equals(ShadowToast.getTextOfLatestToast()));
        ApiUrls.stickerUrl = ApiUrls.baseUrl + "missing.json";
        openStore();
        TestSupport.waitFor(() -> "server not connected ,check after sometime.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed load leaves the sticker grid empty.
        assertEquals(0, StickerFragment.stickerGrid.getCount());

        // Applying the same base URL again restores the catalogue URLs derived from it, so the
        // pull below loads the real catalogue and fills both cells.
        ApiUrls.setBaseUrl(ApiUrls.baseUrl);
        pullDown(StickerFragment.refreshLayout);
        TestSupport.waitFor(() -> StickerFragment.stickerGrid.getChildCount() == 2);

        // Leaving the store before its catalogues fail stops no worker thread.
        CountDownLatch hold = new CountDownLatch(1);
        // This blocks AsyncTask's serial executor, so the tasks started by the activity below
        // queue behind the latch and run only once it has been destroyed.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        Robolectric.buildActivity(Lighting_Txt_Status_Palladium_StoreActivity.class).setup().pause().stop().destroy();
        // The URLs change after the destroy but before the held tasks run, so any task that reads
        // these fields when it runs hits missing files.
        ApiUrls.stickerUrl = ApiUrls.baseUrl + "missing.json";
        ApiUrls.backgroundUrl = ApiUrls.baseUrl + "missing.json";
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on worker threads land in this list instead of killing the run. The finally
        // block puts the previous handler back for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            hold.countDown();
            AtomicBoolean drained = new AtomicBoolean();
            // The serial executor runs tasks in order, so this marker runs only after every queued
            // task. The sleep gives a late crash time to reach the handler before it is restored.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
            TestSupport.waitFor(drained::get);
            Thread.sleep(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());

        TestSupport.goOffline();
        Lighting_Txt_Status_Palladium_StoreActivity offline = openStore();
        // Taken straight after openStore, so this is the dialog the store opened while loading
        // offline.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        assertEquals("Try again!", snackbarText(offline));
    }

    @Test
    public void stickerPackDownloadsAndOpensTheEditor() throws Exception {
        Lighting_Txt_Status_Palladium_StoreActivity store = openStore();
        GridView grid = StickerFragment.stickerGrid;
        // Both cells must exist and the second cell's thumbnail must have loaded, so the grid is
        // fully bound before the names are read.
        TestSupport.waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.homeimage)).getDrawable() != null);
        assertEquals("gems", ((TextView) grid.getChildAt(0).findViewById(R.id.video_nm)).getText().toString());
        assertEquals("shapes", ((TextView) grid.getChildAt(1).findViewById(R.id.video_nm)).getText().toString());

        // An archive the server does not have fails the download, which leaves no pack folder and
        // is offered again.
        FrameItem gems = StickerFragment.stickers.get(0);
        // Only the archive URL changes; thumbnail, name and preview stay the same, so only the
        // download itself fails. The original entry is put back after the check.
        StickerFragment.stickers.set(0, new FrameItem(ApiUrls.baseUrl + "packs/none.zip", gems.getThumbUrl(), "gems", gems.getPreviewUrl()));
        grid.getChildAt(0).findViewById(R.id.homeimage).performClick();
        Dialog failed = ShadowDialog.getLatestDialog();
        failed.findViewById(R.id.btn_download).performClick();
        TestSupport.waitFor(() -> !failed.isShowing());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        // stickerPath points into this test's storage, as set by startServer.
        assertFalse(new File(ApiUrls.stickerPath + "gems").exists());
        StickerFragment.stickers.set(0, gems);

        grid.getChildAt(0).findViewById(R.id.homeimage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("gems", ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
        dialog.findViewById(R.id.btn_download).performClick();
        // The recycler appears in the dialog only after the download and unpack, and the gems pack
        // holds two stickers.
        TestSupport.waitFor(() -> dialog.findViewById(R.id.recycler) != null
                && ((RecyclerView) dialog.findViewById(R.id.recycler)).getChildCount() == 2);
        assertTrue(new File(ApiUrls.stickerPath + "gems/1_diamond.png").isFile());
        // The pack's thumbnail is kept for the editor's offline list.
        TestSupport.waitFor(() -> new File(Environment.getExternalStorageDirectory(), "Demo/gems.png").length() > 0);
        RecyclerView list = dialog.findViewById(R.id.recycler);
        // Each cell holds its sticker whole.
        View sticker = list.getChildAt(0).findViewById(R.id.img);
        // The message carries both numbers so a failure shows by how much the sticker overflows
        // its cell.
        assertTrue(sticker.getRight() + " > " + list.getChildAt(0).getWidth(), sticker.getRight() <= list.getChildAt(0).getWidth());
        // Real touch events are sent rather than performClick, so the list's own touch handling
        // has to resolve which sticker was hit.
        tap(list, list.getChildAt(1));
        Intent editor = shadowOf(store).getNextStartedActivity();
        assertEquals(Lighting_Txt_Status_Palladium_EditActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(new File(editor.getStringExtra("sticker")).isFile());
        assertTrue(editor.getStringExtra("sticker").startsWith(ApiUrls.stickerPath + "gems/"));
        assertFalse(dialog.isShowing());

        // Downloaded: the pack's stickers are listed at once.
        grid.getChildAt(0).findViewById(R.id.homeimage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        // With the pack folder present the dialog offers no download button and lists the stickers
        // at once.
        assertNull(again.findViewById(R.id.btn_download));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recycler)).getChildCount());
    }

    @Test
    public void backgroundDownloadsAndOpensTheEditor() throws Exception {
        Lighting_Txt_Status_Palladium_StoreActivity store = openStore();
        GridView groups = store.findViewById(R.id.background_recyclerMain);
        // Both groups must have their thumbnails loaded before any cell is read, four images in
        // total.
        TestSupport.waitFor(() -> thumbnails(groups) == 4);
        assertEquals("gradients", ((TextView) groups.getChildAt(0).findViewById(R.id.category_name)).getText().toString());
        assertEquals("stripes", ((TextView) groups.getChildAt(1).findViewById(R.id.category_name)).getText().toString());

        RecyclerView row = groups.getChildAt(1).findViewById(R.id.sub_category_recycler);
        // The first image of the second group, which the next lines expect to be "stripes".
        row.getChildAt(0).findViewById(R.id.sub_category_img).performClick();
        Intent open = shadowOf(store).getNextStartedActivity();
        // The screen is built from the intent the store started, so its extras reach it unchanged.
        Lighting_Txt_Status_Palladium_DownloadBackgroundActivity screen = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_DownloadBackgroundActivity.class, open).setup().get();
        assertEquals("stripes", screen.toolbarTxt.getText().toString());
        TestSupport.waitFor(() -> screen.displayImage.getDrawable() != null);
        // Use Now stays hidden until the image has been saved.
        assertEquals(View.GONE, screen.useNowButton.getVisibility());

        // With a file in the Background folder's place the save fails, and says so.
        File blocker = new File(Environment.getExternalStorageDirectory(), "Background");
        // A plain file named Background blocks creating that folder, so the save must fail with
        // the toast and leave the progress bar and Use Now hidden.
        blocker.createNewFile();
        screen.downloadButton.performClick();
        TestSupport.waitFor(() -> "Image Not Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(View.GONE, screen.useNowButton.getVisibility());
        blocker.delete();

        screen.downloadButton.performClick();
        // Checked straight after the click, without waiting, so this toast must be shown by the
        // click itself.
        assertEquals("Image Download Succesfully", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> screen.useNowButton.getVisibility() == View.VISIBLE);
        // A saved image lands at Background/<group name>/<image file name> on external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "Background/stripes/1_mint.png");
        assertTrue(saved.length() > 0);
        screen.useNowButton.performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(Lighting_Txt_Status_Palladium_EditActivity.class.getName(), editor.getComponent().getClassName());
        // The image URL extra is passed on to the editor as bg_pass, and the download screen
        // finishes itself.
        assertEquals(open.getStringExtra("image"), editor.getStringExtra("bg_pass"));
        assertTrue(screen.isFinishing());

        // Saved before: Use Now at once.
        Lighting_Txt_Status_Palladium_DownloadBackgroundActivity again = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_DownloadBackgroundActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, again.useNowButton.getVisibility());
        assertEquals(View.GONE, again.downloadButton.getVisibility());
    }

    @Test
    public void showMoreListsTheGroupWithItsDownloads() throws Exception {
        Lighting_Txt_Status_Palladium_StoreActivity store = openStore();
        GridView groups = store.findViewById(R.id.background_recyclerMain);
        TestSupport.waitFor(() -> groups.getChildCount() == 2);
        // The second gradient image's file is created in advance, so that item counts as
        // downloaded while the first does not.
        File saved = new File(Environment.getExternalStorageDirectory(), "Background/gradients/2_sea.png");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        // A row's holder bound to another image shows that image's own badge.
        RecyclerView row = groups.getChildAt(0).findViewById(R.id.sub_category_recycler);
        TestSupport.waitFor(() -> row.getChildCount() == 2);
        RecyclerView.ViewHolder holder = row.getChildViewHolder(row.getChildAt(0));
        RecyclerView.Adapter adapter = row.getAdapter();
        // Rebinding one holder to position 1 and then back to 0 checks that the badge follows the
        // bound item. A badge left over from the previous binding would fail one of the two
        // asserts.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_downloaded, badge(holder.itemView));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_not_download, badge(holder.itemView));

        groups.getChildAt(0).findViewById(R.id.show_more).performClick();
        Intent more = shadowOf(store).getNextStartedActivity();
        Lighting_Txt_Status_Palladium_MoreCategoryListActivity grid = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_MoreCategoryListActivity.class, more).setup().get();
        assertEquals("gradients", grid.titleText.getText().toString());
        // The show-more grid lists both images of the gradients group, with the badges the files
        // on storage call for.
        TestSupport.waitFor(() -> thumbnails(grid.gridView) == 2);
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_not_download, badge(grid.gridView.getChildAt(0)));
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_downloaded, badge(grid.gridView.getChildAt(1)));

        // Clicking position 1 must open the download screen for 2_sea.png, carrying the group
        // name.
        grid.gridView.performItemClick(grid.gridView.getChildAt(1), 1, 0);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(Lighting_Txt_Status_Palladium_DownloadBackgroundActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("image").endsWith("/2_sea.png"));
        assertEquals("gradients", open.getStringExtra("name"));
    }

    @Test
    public void tabsAndSwipesSwitchPagesAndIcons() {
        Lighting_Txt_Status_Palladium_StoreActivity store = openStore();
        ImageView stickerIcon = store.findViewById(R.id.sticker_imgview);
        ImageView bgIcon = store.findViewById(R.id.bg_imgview);
        // The right tab selects page 1, and each tab icon switches to its selected or plain
        // drawable.
        store.rightTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, store.viewPager.getCurrentItem());
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_store_sticker, iconOf(stickerIcon));
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_store_bg_sel, iconOf(bgIcon));

        // Swiping right returns to page 0, and the icons swap back.
        swipeRight(store.viewPager);
        assertEquals(0, store.viewPager.getCurrentItem());
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_store_sticker_sel, iconOf(stickerIcon));
        assertEquals(R.drawable.lightingtxtstatus_palladium_ic_store_bg, iconOf(bgIcon));
    }
}
