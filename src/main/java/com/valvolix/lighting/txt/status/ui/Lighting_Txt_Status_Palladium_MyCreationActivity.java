/*
 * Lists the images saved in a folder named after the app at the root of external storage. The file
 * names are read once in onCreate into fileNames. If there are none, a no-image layout with a
 * create-new link is shown. Otherwise the names and the folder path go to CreationAdapter in a
 * single-column RecyclerView. A banner ad is loaded only when ads are both enabled and allowed.
 */
package com.valvolix.lighting.txt.status.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.valvolix.lighting.txt.status.pe.adapter.CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import paladium_helper.AdConfig;
import paladium_helper.AdIds;

public class Lighting_Txt_Status_Palladium_MyCreationActivity extends AppCompatActivity {

    /**
     * Stays null unless ads are enabled and allowed and the builder succeeds; loadBannerAd passes
     * it on as it is.
     */
    AdRequest adRequest = null;
    private TextView createNewText;
    private LinearLayout noImageLayout;
    private LinearLayout backButton;
    /**
     * Filled only in onCreate, so files saved while this screen is open do not appear until it is
     * recreated.
     */
    final ArrayList<String> fileNames = new ArrayList();
    RecyclerView recyclerView;
    private TextView toolbarTitle;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lightingtxtstatus_palladium_activity_my_creation);
        initViews();
        // Both the global switch and the per-context check must pass before the ad SDK is
        // initialized.
        if (AdConfig.adsEnabled && AdConfig.isAdAllowed(this)) {
            MobileAds.initialize(this, AdIds.appId);
            try {
                this.adRequest = new AdRequest.Builder().build();
            } catch (Exception e) {
            }
            loadBannerAd();
        }
        this.toolbarTitle.setText("Creation");
        this.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));
        // For an app name of "Glow" this is the external storage root followed by "/Glow"; the
        // adapter later receives the same path in absolute form.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name));
        List arrayList = new ArrayList();
        // File.list gives names in no guaranteed order, and the adapter shows them in that order.
        String[] savedFiles = file.list();
        // The folder does not exist until the first image is saved
        if (savedFiles != null) {
            for (String name : savedFiles) {
                this.fileNames.add(name);
            }
        }
        for (int i = 0; i < 20; i++) {
            arrayList.add(Integer.valueOf(i));
        }
        // An empty or missing folder gives zero names, which leads to the create-new prompt
        // instead of the list.
        if (this.fileNames.size() == 0) {
            this.noImageLayout.setVisibility(View.VISIBLE);
            this.createNewText.setOnClickListener(new CreateNewClickListener(this));
        } else {
            CreationAdapter creationAdapter = new CreationAdapter(this, this.fileNames, file.getAbsolutePath());
            // A span count of 1 lays the items out in a single column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            this.recyclerView.setAdapter(creationAdapter);
            this.recyclerView.setLayoutManager(gridLayoutManager);
        }
        this.backButton.setOnClickListener(new MyCreationExitClickListener(this));
    }

    /**
     * Makes the ad container visible, adds a new AdView with the test or live banner unit, and
     * loads the stored request. Any exception, such as a missing container, is printed and the
     * screen carries on without a banner.
     */
    public void loadBannerAd() {
        try {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adView);
            relativeLayout.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.g);
            // AdIds.testMode chooses between the test unit and the live unit.
            adView.setAdUnitId(AdIds.testMode ? AdIds.testBannerId : AdIds.bannerId);
            relativeLayout.addView(adView);
            adView.loadAd(this.adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated layout.
     */
    public void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        this.backButton = (LinearLayout) findViewById(R.id.btn_back);
        this.createNewText = (TextView) findViewById(R.id.txtcreatenew);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_txt);
        this.noImageLayout = (LinearLayout) findViewById(R.id.noimage);
    }
}
