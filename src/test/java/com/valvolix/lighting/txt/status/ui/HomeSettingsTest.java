/*
 * Drives the home, exit, settings and about screens under Robolectric and checks which screen,
 * intent or toast each control produces. Each test gets a content server in setUp; tearDown stops
 * it and empties the static AdConfig.categories list so one test's grid entries can't reach the
 * next. Nothing is really launched: a click records an intent on the activity's shadow, and open
 * builds the next screen from that recorded intent. Recorded intents are consumed in start order,
 * so each check must read them in the same order the clicks made them.
 */
package com.valvolix.lighting.txt.status.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import paladium_helper.AdConfig;
import paladium_helper.AdItem;
import paladium_helper.Lighting_Txt_Status_Palladium_ExitActivity;

/**
 * The home screen (slider, helper grid, buttons, ads, exit screen), settings and about.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {
    /**
     * Every share text must contain this link; it is matched as a substring, so the wording around
     * it can change.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.valvolix.lighting.txt.status.ui";
    /**
     * Replaced in every setUp and stopped in every tearDown, so no test sees another test's
     * server.
     */
    private ContentServer server;
    /**
     * JUnit creates it before each test and deletes it afterwards; the settings test serves a fake
     * store file from it.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // AdConfig.categories is static, so without this the grid in a later test would also show
        // this test's entry and its one-cell count would fail.
        AdConfig.categories.clear();
    }

    @Test
    public void homeSlidesShowsTheGridAndEachButtonGoesStraightOn() throws Exception {
        // The only grid entry, with an icon path under ApiUrls.baseUrl, so the grid must show
        // exactly one cell.
        AdConfig.categories.add(new AdItem("Other App", ApiUrls.baseUrl + "files/stickers/shapes/1_circle.png", "com.other.app"));
        ActivityController<Lighting_Txt_Status_Palladium_StartActivity> controller = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_StartActivity.class).setup();
        Lighting_Txt_Status_Palladium_StartActivity home = controller.get();
        // One slider page per entry in ApiUrls.sliderImages.
        assertEquals(ApiUrls.sliderImages.length, home.viewPager.getAdapter().getCount());
        ImageView slide = home.viewPager.getChildAt(0).findViewById(R.id.img_slider);
        // Waits for both the first slide's image and an automatic move to page 1; this proves the
        // slider timer runs before the end of the test checks that it stops.
        TestSupport.waitFor(() -> slide.getDrawable() != null && home.viewPager.getCurrentItem() == 1);

        GridView grid = home.findViewById(R.id.grid_view);
        View cell = grid.getChildAt(0);
        assertEquals(1, grid.getChildCount());
        assertEquals("Other App", ((TextView) cell.findViewById(R.id.txt_title)).getText().toString());
        TestSupport.waitFor(() -> ((ImageView) cell.findViewById(R.id.iv)).getDrawable() != null);
        click(cell);
        Intent store = shadowOf(home).getNextStartedActivity();
        // The cell opens storeUrl plus the entry's package, "com.other.app" here.
        assertEquals(Uri.parse(ApiUrls.storeUrl + "com.other.app"), store.getData());

        // no ad loads, so Start and My Creation open their screens at once, banners and all
        click(home.startButton);
        // open consumes the recorded intent, so the next click's intent is the next one read.
        Activity main = open(home, Lighting_Txt_Status_Palladium_MainActivity.class);
        // The shared banner exists but has no child views, since no ad was loaded.
        assertTrue(AdConfig.bannerAd != null && AdConfig.bannerAd.getChildCount() == 0);
        main.finish();
        click(home.myCreationButton);
        Activity creations = open(home, Lighting_Txt_Status_Palladium_MyCreationActivity.class);
        ViewGroup banner = creations.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The creations screen shows its banner container, which holds an AdView with no children.
        assertTrue(banner.getChildAt(0) instanceof AdView && ((AdView) banner.getChildAt(0)).getChildCount() == 0);

        click(home.storeButton);
        assertStarted(home, Lighting_Txt_Status_Palladium_StoreActivity.class);
        click(home.settingButton);
        assertStarted(home, Lighting_Txt_Status_Palladium_Setting_Activity.class);
        click(home.shareButton);
        assertSharesTheStoreLink(home);

        // Once the screen is destroyed its slider stops.
        controller.pause().stop().destroy();
        // The page is read after destroy, then the test sleeps and runs due main-looper tasks; a
        // timer that still fired would change the page.
        int page = home.viewPager.getCurrentItem();
        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, home.viewPager.getCurrentItem());
    }

    @Test
    public void backOnHomeOpensTheExitScreenWhereNoGoesHomeAndYesCloses() {
        Lighting_Txt_Status_Palladium_StartActivity home = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_StartActivity.class).setup().get();
        // Back finishes home at once and starts the exit screen instead of just closing.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Activity exit = open(home, Lighting_Txt_Status_Palladium_ExitActivity.class);
        click(exit.findViewById(R.id.btn_no));
        // No restarts the home screen and also finishes the exit screen.
        assertStarted(exit, Lighting_Txt_Status_Palladium_StartActivity.class);
        assertTrue(exit.isFinishing());

        // A fresh exit screen, so its shadow has no intents left over from the No path.
        exit = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_ExitActivity.class).setup().get();
        click(exit.findViewById(R.id.btn_yes));
        assertTrue(exit.isFinishing());
        // Yes must only finish, starting nothing, not even home.
        assertEquals(null, shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void settingsRowsOpenAboutCheckTheStoreVersionRateShareAndGoBack() throws Exception {
        Lighting_Txt_Status_Palladium_Setting_Activity settings = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_Setting_Activity.class).setup().get();
        // Idles so the list adapter has laid out its rows before they are read as children.
        idle();
        ListView rows = settings.listView;
        String[] labels = {"About", "Check Update", "Rate Us", "Share App"};
        // All four rows must be child views, in this order.
        assertEquals(labels.length, rows.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) rows.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }

        pickRow(rows, 0);
        Activity about = open(settings, Lighting_Txt_Status_Palladium_About_Activity.class);
        // The about screen shows the version name "1.0"; the privacy link only toasts its title
        // here.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_txt)).getText().toString());
        click(about.findViewById(R.id.privacy_policy));
        assertEquals("Privacy Policy", ShadowToast.getTextOfLatestToast());
        click(about.findViewById(R.id.btn_back));
        assertTrue(about.isFinishing());

        // the update check reads the app's own store page and tells the user what it found
        pickRow(rows, 1);
        // The check answers asynchronously, so the toast is polled; the default server reports no
        // newer version.
        TestSupport.waitFor(() -> "App is up to date".equals(ShadowToast.getTextOfLatestToast()));
        File store = temp.newFolder("store");
        // The store answer is a file named after the app's package holding "2.0" under the temp
        // root's store folder.
        Files.write(new File(store, settings.getPackageName() + ".txt").toPath(), "2.0".getBytes());
        ContentServer newer = ContentServer.start(0, temp.getRoot());
        // ApiUrls now points at the second server, so the next check reads "2.0" and reports it.
        ApiUrls.setBaseUrl(newer.baseUrl());
        pickRow(rows, 1);
        TestSupport.waitFor(() -> "New version 2.0 is available".equals(ShadowToast.getTextOfLatestToast()));
        // With the server gone while ApiUrls still points at it, the next check cannot connect and
        // must show the failure toast.
        newer.stop();
        pickRow(rows, 1);
        TestSupport.waitFor(() -> "Update check failed".equals(ShadowToast.getTextOfLatestToast()));

        pickRow(rows, 2);
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a view intent on storeUrl plus this app's own package.
        assertEquals(Uri.parse(ApiUrls.storeUrl + settings.getPackageName()), rate.getData());
        pickRow(rows, 3);
        assertSharesTheStoreLink(settings);

        click(settings.backButton);
        assertTrue(settings.isFinishing());
    }

    private static void pickRow(ListView rows, int position) {
        // performItemClick returns true only when an item listener handled the click; idling lets
        // the started activity or toast be recorded.
        assertTrue(rows.performItemClick(rows.getChildAt(position), position, 0));
        idle();
    }

    private static void assertSharesTheStoreLink(Activity activity) {
        // Consumes the next started intent; it must be a chooser whose wrapped send intent has
        // text starting with app_share_text and containing STORE_LINK, with the text as the
        // failure message.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(activity.getString(R.string.app_share_text)) && text.contains(STORE_LINK));
    }

    private static Intent assertStarted(Activity from, Class<? extends Activity> screen) {
        // Consumes the next recorded intent and checks its target class; returned so open can
        // build that screen from it with its extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen the activity just started. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Built from the recorded intent so its extras reach the new screen; the screen must not
        // finish itself while starting.
        T opened = Robolectric.buildActivity(screen, assertStarted(from, screen)).setup().get();
        idle();
        assertFalse(opened.isFinishing());
        return opened;
    }

    private static void click(View view) {
        // performClick returns false when the view has no click listener, so a control without a
        // handler fails here.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper, such as results of clicks and adapter
        // layouts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
