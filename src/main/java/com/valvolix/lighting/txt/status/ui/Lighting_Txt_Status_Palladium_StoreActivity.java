/*
 * Store screen with two pages in a ViewPager, a sticker fragment at position 0 and a background
 * fragment at position 1. Tapping a tab header in onClick switches the page and sets both tab
 * icons to mark the active tab. updateTabIcons applies the same icon pairs by page position. The
 * screen also sets up the shared AdConfig ads when they are allowed and releases them in
 * onDestroy.
 */
package com.valvolix.lighting.txt.status.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.pe.fragments.BackgroundFragment;
import com.valvolix.lighting.txt.status.pe.fragments.StickerFragment;

import paladium_helper.AdConfig;

public class Lighting_Txt_Status_Palladium_StoreActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView bgImageView;
    LinearLayout leftTab;
    LinearLayout rightTab;
    private ImageView stickerImageView;
    LinearLayout backButton;
    TextView titleText;
    ViewPager viewPager;

    private void setupPager(ViewPager viewPager) {
        // The order of addFragment fixes the positions, sticker at 0 and background at 1, which
        // updateTabIcons and onClick both rely on. The titles are empty because the tab headers
        // are the two icon layouts.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        fragmentTabAdapter.addFragment(new StickerFragment(), "");
        fragmentTabAdapter.addFragment(new BackgroundFragment(), "");
        viewPager.setAdapter(fragmentTabAdapter);
    }

    /**
     * Each branch sets one icon directly and the other through imageView and iconId, so both icons
     * change for position 0 or 1. Any other position leaves the icons as they are.
     */
    void updateTabIcons(int position) {
        ImageView imageView;
        int iconId;
        if (position == 0) {
            this.stickerImageView.setImageResource(2131165468);
            imageView = this.bgImageView;
            iconId = 2131165334;
        } else if (position == 1) {
            this.bgImageView.setImageResource(2131165335);
            imageView = this.stickerImageView;
            iconId = 2131165467;
        } else {
            return;
        }
        imageView.setImageResource(iconId);
    }

    private void setClickListeners() {
        this.leftTab.setOnClickListener(this);
        this.rightTab.setOnClickListener(this);
    }

    private void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.mainPager);
        this.leftTab = (LinearLayout) findViewById(R.id.Left_Tab);
        this.rightTab = (LinearLayout) findViewById(R.id.Right_Tab);
        this.backButton = (LinearLayout) findViewById(R.id.btn_back);
        this.bgImageView = (ImageView) findViewById(R.id.bg_imgview);
        this.stickerImageView = (ImageView) findViewById(R.id.sticker_imgview);
        this.titleText = (TextView) findViewById(R.id.toolbar_txt);
    }

    /**
     * Picks the page by which header was tapped and sets the same icon pair updateTabIcons uses
     * for that position; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        ImageView imageView;
        int i;
        if (id == R.id.Left_Tab) {
            this.viewPager.setCurrentItem(0);
            this.stickerImageView.setImageResource(2131165468);
            imageView = this.bgImageView;
            i = 2131165334;
        } else if (id == R.id.Right_Tab) {
            this.viewPager.setCurrentItem(1);
            this.bgImageView.setImageResource(2131165335);
            imageView = this.stickerImageView;
            i = 2131165467;
        } else {
            return;
        }
        imageView.setImageResource(i);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lightingtxtstatus_palldium_activity_store);
        initViews();
        setupPager(this.viewPager);
        // Runs after initViews, because the listeners are attached to the tab fields it fills.
        setClickListeners();
        this.titleText.setText("Store Market");
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        this.backButton.setOnClickListener(new FinishStoreListener(this));
        // Ad setup runs only when AdConfig allows it, and any exception is swallowed so the store
        // still opens.
        if (AdConfig.isAdAllowed(this)) {
            try {
                AdConfig.initAds(this);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the shared static ads and clears the fields, so later null checks do not find
        // an ad that has already been destroyed.
        if (AdConfig.interstitialAd != null) {
            AdConfig.interstitialAd.destroy();
            AdConfig.interstitialAd = null;
        }
        if (AdConfig.bannerAd != null) {
            AdConfig.bannerAd.destroy();
            AdConfig.bannerAd = null;
        }
        super.onDestroy();
    }
}
