package com.valvolix.lighting.txt.status.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

/**
 * Shown after the filter screen saves; shows the saved image and shares it.
 */
public class Lighting_Txt_Status_Palladium_ShareActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    ImageView shareImage;
    Button shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightingtxtstatus_palladium_activity_share);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.shareImage = (ImageView) findViewById(R.id.share_img);
        this.shareButton = (Button) findViewById(R.id.btn_share);
        // The filter screen keeps the saved picture in its static bitmap.
        this.shareImage.setImageBitmap(Lighting_Txt_Status_Palladium_FilterActivity.bitmap);
        this.backButton.setOnClickListener(new ShareBackClickListener(this));
        // The share button is handled by this activity's own onClick; only back has a separate
        // listener.
        this.shareButton.setOnClickListener(this);
    }

    /**
     * Shares the saved picture with the app's share text, as a saved creation is shared.
     */
    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_share_text)
                + " : " + getResources().getString(R.string.app_name) + " ( https://play.google.com/store/apps/details?id="
                + getPackageName() + " )");
        // The newest file of the app's folder is the one the filter screen just saved.
        File latest = null;
        // listFiles returns null when the folder is missing or can't be read; that case is treated
        // as an empty folder.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name)).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // The comparison is strictly greater-than, so when two files have equal times the
            // first one found is kept.
            if (latest == null || file.lastModified() > latest.lastModified()) {
                latest = file;
            }
        }
        // With no file found, the chooser still opens, sharing only the text.
        if (latest != null) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(latest));
        }
        startActivity(Intent.createChooser(share, "Share Image"));
    }
}
