/*
 * Home screen with an auto-advancing image slider, a grid of categories from AdConfig.categories,
 * and buttons leading to other screens. Navigation to the picker and to the creations list goes
 * through showInterstitialThenNavigate. The click listener first stores the target in nextIntent.
 * The method then either shows a loaded interstitial and hands later steps to StartAdListener, or
 * starts nextIntent directly. The interstitial is shared through the static
 * AdIds.loadedInterstitial so it can be reused, and it is cleared once shown or when this screen
 * is destroyed. A Timer posts slide changes to the UI thread.
 */
package com.valvolix.lighting.txt.status.ui;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.FrameItem;
import com.valvolix.lighting.txt.status.pe.adapter.SliderPagerAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import paladium_helper.AdConfig;
import paladium_helper.AdIds;
import paladium_helper.AdItem;
import paladium_helper.Lighting_Txt_Status_Palladium_ExitActivity;

public class Lighting_Txt_Status_Palladium_StartActivity extends AppCompatActivity {

    public static ArrayList<FrameItem> frameItems = new ArrayList();
    /**
     * Null unless ads are enabled and allowed; loadInterstitialAd does nothing while it is null.
     */
    AdRequest adRequest = null;
    private GridView gridView;
    Lighting_Txt_Status_Palladium_StartActivity.GridAdapter gridAdapter;
    InterstitialAd interstitialAd;
    Button startButton, shareButton, myCreationButton;
    ImageView settingButton;
    ImageView storeButton;
    /**
     * Target of the pending navigation; it must be set before showInterstitialThenNavigate or
     * startNextActivity runs.
     */
    Intent nextIntent;
    ViewPager viewPager;
    Timer slideTimer;

    /**
     * Builds one grid cell per entry in AdConfig.categories. Each cell shows the entry's title and
     * icon, stores the entry's tag on the view, and gets a GridItemClickListener.
     */
    public class GridAdapter extends BaseAdapter {
        private Context context;

        public GridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reads the static list on every call, so the count always matches the list's current
            // size.
            return AdConfig.categories.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns no item and id 0 for every position, so callers get nothing useful from
            // getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View cell;
            TextView textView;
            ImageView imageView;
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AdItem adItem = AdConfig.categories.get(i);
            new View(this.context);
            // The recycled view argument is ignored, so every call inflates a fresh cell.
            cell = inflater.inflate(R.layout.lightingtxtstatus_palladium_helper_adaper_gridview, null);
            textView = (TextView) cell.findViewById(R.id.txt_title);
            imageView = (ImageView) cell.findViewById(R.id.iv);
            cell.setTag(adItem.getTag());
            cell.setOnClickListener(new GridItemClickListener(this));
            textView.setText(adItem.getTitle());
            // Picasso loads the icon asynchronously and puts it into the ImageView when it is
            // ready.
            Picasso.with(this.context).load(adItem.getIcon()).into(imageView);
            return cell;
        }
    }

    /**
     * Runs on the Timer's background thread, so the page change is posted to the UI thread,
     * because views may only be touched there.
     */
    class SlideTimerTask extends TimerTask {
        final Lighting_Txt_Status_Palladium_StartActivity activity = Lighting_Txt_Status_Palladium_StartActivity.this;

        private SlideTimerTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new ViewPagerAdvancer(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen and finishes this one before the default back handling runs.
        startActivity(new Intent(this, Lighting_Txt_Status_Palladium_ExitActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lightingtxtstatus_palladium_activity_start);
        initViews();
        getWindow().setFlags(1024, 1024);
        try {
            // Gives the field an unloaded ad up front, unless construction throws, so
            // showInterstitialThenNavigate has an object to query even when ads are off.
            this.interstitialAd = new InterstitialAd(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only when ads are enabled and allowed are the SDK initialized, a request built and an
        // interstitial loaded.
        if (AdConfig.adsEnabled && AdConfig.isAdAllowed(this)) {
            MobileAds.initialize(this, AdIds.appId);
            try {
                this.adRequest = new AdRequest.Builder().build();
            } catch (Exception ignored) {
            }
            loadInterstitialAd();
        }
        this.gridView = (GridView) findViewById(R.id.grid_view);
        this.gridAdapter = new Lighting_Txt_Status_Palladium_StartActivity.GridAdapter(this);
        this.gridView.setAdapter(this.gridAdapter);
        Animation loadAnimation = AnimationUtils.loadAnimation( this, R.anim.button_animation);
        this.startButton.startAnimation(loadAnimation);
        this.shareButton.startAnimation(loadAnimation);
        this.myCreationButton.startAnimation(loadAnimation);
        SliderPagerAdapter framePagerAdapter = new SliderPagerAdapter(this, ApiUrls.sliderImages);
        this.viewPager.setAdapter(framePagerAdapter);
        // First slide change after 2 s, then one every 4 s, until the screen is destroyed.
        this.slideTimer = new Timer();
        this.slideTimer.scheduleAtFixedRate(new Lighting_Txt_Status_Palladium_StartActivity.SlideTimerTask(), 2000, 4000);
        this.settingButton.setOnClickListener(new StartSettingsClickListener(this));
        this.storeButton.setOnClickListener(new StartStoreClickListener(this));
        this.startButton.setOnClickListener(new StartToMainClickListener(this));
        this.shareButton.setOnClickListener(new StartShareClickListener(this));
        this.myCreationButton.setOnClickListener(new StartToMyCreationClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer thread from posting slide changes to a destroyed activity.
        this.slideTimer.cancel();
        // An interstitial made for this screen is not kept for a later one.
        if (AdIds.loadedInterstitial == this.interstitialAd) {
            AdIds.loadedInterstitial = null;
        }
        super.onDestroy();
    }

    // Reuses an interstitial that is already loading or loaded, otherwise starts a new one
    public void loadInterstitialAd() {
        try {
            // Without a request built in onCreate, the field keeps whatever ad it already holds.
            if (this.adRequest != null) {
                this.interstitialAd = AdIds.loadedInterstitial;
                if (this.interstitialAd == null) {
                    this.interstitialAd = new InterstitialAd(this);
                    this.interstitialAd.setAdUnitId(AdIds.testMode ? AdIds.testInterstitialId : AdIds.interstitialId);
                    this.interstitialAd.loadAd(this.adRequest);
                    // Stored statically, so another instance of this screen reuses this ad instead
                    // of requesting a new one while it loads.
                    AdIds.loadedInterstitial = this.interstitialAd;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the ad is loaded, shows it, attaches StartAdListener and clears the shared reference,
     * because a shown interstitial is not shown again. Otherwise it starts nextIntent at once. If
     * an exception occurs, it is printed and no navigation happens.
     */
    public void showInterstitialThenNavigate() {
        try {
            if (this.interstitialAd.isLoaded() && this.interstitialAd != null) {
                this.interstitialAd.show();
                this.interstitialAd.setAdListener(new StartAdListener(this));
                AdIds.loadedInterstitial = null;
            } else {
                startNextActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts whatever nextIntent holds; callers set it first.
     */
    public void startNextActivity() {
        startActivity(this.nextIntent);
    }

    /**
     * Must run after setContentView; the grid view is looked up separately in onCreate.
     */
    public void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.viewPage);
        this.myCreationButton = (Button) findViewById(R.id.btn_my_creation);
        this.startButton = (Button) findViewById(R.id.bnt_start);
        this.shareButton = (Button) findViewById(R.id.btn_share);
        this.storeButton = (ImageView) findViewById(R.id.btn_store);
        this.settingButton = (ImageView) findViewById(R.id.btn_setting);
    }
}
