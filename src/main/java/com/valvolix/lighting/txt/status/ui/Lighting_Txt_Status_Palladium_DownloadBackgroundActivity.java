/*
 * Previews one downloadable background and offers either to download it or to use it at once. The
 * image location and display name come from the "image" and "name" Intent extras. The name titles
 * the toolbar and names a folder under external storage; if the image's file already sits in that
 * folder, the download button is hidden and the use-now button is shown. Picasso loads the
 * preview, a banner ad is added when the ad settings allow it, and three listeners handle
 * download, use-now and back.
 */
package com.valvolix.lighting.txt.status.ui;

import com.squareup.picasso.Picasso;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class Lighting_Txt_Status_Palladium_DownloadBackgroundActivity extends AppCompatActivity {
    /**
     * Stays null until onCreate builds a request, which happens only when ads are enabled and
     * allowed.
     */
    AdRequest adRequest = null;
    LinearLayout backButton;
    Button downloadButton;
    ImageView displayImage;
    String imageName;
    String imagePath;
    TextView toolbarTxt;
    Button useNowButton;
    ProgressBar progressBar;
    float defaultSize=40f;




    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightingtxtstatus_palladium_activity_download_background);
        initViews();

        // Both the global flag and the per-context check must pass before the ads SDK is
        // initialised and a banner is requested.
        if (paladium_helper.AdConfig.adsEnabled && paladium_helper.AdConfig.isAdAllowed(this)) {
            MobileAds.initialize(this, paladium_helper.AdIds.appId);
            try {
                this.adRequest = new AdRequest.Builder().build();
            } catch (Exception e) {
            }
            loadAd();
        }

        this.imagePath = getIntent().getStringExtra("image");
        this.imageName = getIntent().getStringExtra("name");
        Log.e("image", "==" + this.imagePath);
        Log.e("nm", "==" + this.imageName);
        this.toolbarTxt.setText(this.imageName);
        this.toolbarTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));
        // The folder is checked before the file, so a missing folder skips the name extraction
        // entirely.
        if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Background/" + this.imageName + "/").exists()) {
            // Takes everything after the last '/': for "bg/set1/rose.png" that is "rose.png". With
            // no '/', lastIndexOf gives -1, so the whole path is kept.
            String nameOfFile = this.imagePath.substring(this.imagePath.lastIndexOf('/') + 1);
            Log.e("name", "==" + nameOfFile);
            if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Background/" + this.imageName + "/" + nameOfFile).exists()) {
                // With the file already on disk, the screen offers use-now instead of download;
                // otherwise the layout's default visibilities stand.
                this.useNowButton.setVisibility(View.VISIBLE);
                this.downloadButton.setVisibility(View.GONE);
            }
        }
        // Picasso loads the preview asynchronously, so onCreate returns before the image appears.
        Picasso.with(this).load(this.imagePath).into(this.displayImage);
        this.downloadButton.setOnClickListener(new BackgroundDownloadListener(this));
        this.useNowButton.setOnClickListener(new OpenEditWithBackgroundListener(this));
        this.backButton.setOnClickListener(new DownloadCancelListener(this));
    }

    private void initViews() {
        this.displayImage = (ImageView) findViewById(R.id.display_img);
        this.toolbarTxt = (TextView) findViewById(R.id.toolbar_txt);
        this.downloadButton = (Button) findViewById(R.id.btn_download);
        this.useNowButton = (Button) findViewById(R.id.btn_usenow);
        this.backButton = (LinearLayout) findViewById(R.id.btn_back);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    /**
     * Builds a smart banner in the adView container and chooses the test or primary unit ID
     * by flag. Any failure is logged and leaves the screen usable.
     */
    public void loadAd() {
        try {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
            // The container is made visible before the banner is added, since a hidden container
            // would keep the loaded banner off screen.
            adContainer.setVisibility(View.VISIBLE);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(paladium_helper.AdIds.testMode ? paladium_helper.AdIds.testBannerId : paladium_helper.AdIds.bannerId);
            adContainer.addView(mAdView);
            mAdView.loadAd(this.adRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
