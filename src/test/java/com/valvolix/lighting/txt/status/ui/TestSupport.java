package com.valvolix.lighting.txt.status.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: the content server on a free port, waiting for background work, offline.
 */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the content server stand-in and points the app at it. Robolectric gives each test its
     * own external storage, so the packs folder is set again too.
     */
    static ContentServer startServer() throws IOException {
        ContentServer server = ContentServer.start(0, new File("stubs/content"));
        ApiUrls.setBaseUrl(server.baseUrl());
        ApiUrls.stickerPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Stickers/";
        return server;
    }

    /**
     * Runs the main looper until the condition holds; AsyncTask and Picasso work on real threads,
     * and Picasso hands finished images over in batches 200 ms apart on the looper's clock.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * No network at all, as every screen's own check sees it.
     */
    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Sends one touch event with one or two fingers (x, y pairs) to the view. */
    static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
