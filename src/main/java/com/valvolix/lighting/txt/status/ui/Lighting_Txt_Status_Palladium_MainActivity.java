/*
 * Lets the user pick a photo from the gallery or take one with the camera, stores the resulting
 * bitmap in the static selectedBitmap, then opens the crop screen and closes itself. The button
 * listeners set up in onCreate start the pick or capture. onActivityResult receives the result and
 * tells the two sources apart by request code. createImageChooserIntent builds a chooser over the
 * apps that can return an image, and onDestroy releases the banner and interstitial ads that
 * AdConfig holds statically.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import paladium_helper.AdConfig;

public class Lighting_Txt_Status_Palladium_MainActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity, which finishes right after setting it; it holds the
     * most recently picked or captured image.
     */
    static Bitmap selectedBitmap;
    TextView toolbarTitle;

    LinearLayout backButton;
    Button cameraButton, galleryButton;
    /**
     * URI of the last gallery pick, kept only while the bitmap is decoded from it.
     */
    Uri imageUri;

    // 123: picked from gallery (result in data URI), 12: camera capture (result in "data" extra)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result counts as a gallery pick only with request code 123, RESULT_OK and a data
        // URI; anything else goes on to the camera check.
        if (requestCode != 123 || resultCode != RESULT_OK || intent == null || intent.getData() == null) {
            if (requestCode == 12 && resultCode == RESULT_OK && intent != null && intent.getExtras() != null) {
                // Camera results carry the picture as a bitmap in the "data" extra rather than as
                // a URI, so no content resolver is needed here.
                selectedBitmap = (Bitmap) intent.getExtras().get("data");
                startActivity(new Intent(this, Lighting_Txt_Status_Palladium_CropActivity.class));
                // Finishing here means pressing back on the crop screen does not come back to this
                // picker.
                finish();
                return;
            }
            // Reached for a cancelled pick or capture, a missing result, or any other request
            // code.
            Toast.makeText(this, "Image Not Selected", Toast.LENGTH_SHORT).show();
            return;
        }
        this.imageUri = intent.getData();
        try {
            // Decodes the picked image at full size through the content resolver; a failure to
            // read it leaves selectedBitmap unchanged.
            selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.imageUri);
        } catch (IOException e) {
            e.printStackTrace();
            // An image that cannot be read is not cropped.
            Toast.makeText(this, "Image Not Selected", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, Lighting_Txt_Status_Palladium_CropActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lightingtxtstatus_palladium_activity_main);

        initViews();
        // getDimension already returns pixels, so the unit COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time.
        this.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));
        // One Animation instance drives both buttons, so they animate in step.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.button_animation);
        this.galleryButton.startAnimation(loadAnimation);
        this.cameraButton.startAnimation(loadAnimation);
        this.toolbarTitle.setText(R.string.app_name);
        
        this.galleryButton.setOnClickListener(new PickImageListener(this));
        this.cameraButton.setOnClickListener(new CameraClickListener(this));
        this.backButton.setOnClickListener(new MainExitClickListener(this));

        // Ads are set up only when AdConfig allows them for this context, and any exception during
        // setup is swallowed so the screen still opens.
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

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    public void initViews() {
        this.cameraButton = (Button) findViewById(R.id.camera);
        this.galleryButton = (Button) findViewById(R.id.gallery);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_txt);
        this.backButton = (LinearLayout) findViewById(R.id.btn_back);
    }

    public Intent createImageChooserIntent() {
        Intent intent;
        Intent createChooser;
        List<Intent> intents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
        pickIntent.setType("image/*");
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(pickIntent, 0)) {
            intent = new Intent(pickIntent);
            intent.setPackage(resolveInfo.activityInfo.packageName);
            intents.add(intent);
        }
        // The last copy becomes the chooser's main target and the rest go in as initial intents,
        // so each app appears once; for example, with three matching apps, the third is the target
        // and the first two are initial intents.
        intent = intents.get(intents.size() - 1);
        intents.remove(intents.size() - 1);
        createChooser = Intent.createChooser(intent, "Select Picture");
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", intents.toArray(new Parcelable[intents.size()]));
        return createChooser;
    }
}
