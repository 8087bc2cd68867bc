/*
 * Displays one saved image file, whose path comes in the "path" extra. It offers to set the image
 * as wallpaper, write a JPEG copy, share it and delete it. The bitmap is decoded once in onCreate,
 * and the wallpaper and save actions reuse it. Share and delete work from the file path instead.
 * Each button gets its own listener object built with this activity. The back arrow and the device
 * Back both leave through OpenMyCreationListener.
 */
package com.valvolix.lighting.txt.status.ui;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Shows one saved creation, given by the "path" extra, with apply, save, share and delete.
 */
public class Lighting_Txt_Status_Palladium_Creation_Preview extends AppCompatActivity {
    ImageView previewImage;
    Button applyButton;
    String path;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightingtxtstatus_palladium_activity_creation_preview);
        this.previewImage = (ImageView) findViewById(R.id.preview_img);
        this.applyButton = (Button) findViewById(R.id.btn_apply);
        this.path = getIntent().getStringExtra("path");
        // The decoded bitmap is kept in a field so applyImage and saveImage do not read the file
        // again.
        this.bitmap = BitmapFactory.decodeFile(this.path);
        this.previewImage.setImageBitmap(this.bitmap);
        this.applyButton.setOnClickListener(new PreviewApplyListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new PreviewSaveListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new PreviewShareListener(this));
        findViewById(R.id.btn_delete).setOnClickListener(new PreviewDeleteListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new OpenMyCreationListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back reuses the back arrow's listener and passes a null view, so both leave the screen
        // the same way.
        new OpenMyCreationListener(this).onClick(null);
    }

    /**
     * Sets the shown creation as the wallpaper.
     */
    void applyImage(View view) {
        try {
            // setBitmap can throw IOException. In that case the success toast is skipped and only
            // the stack trace is printed.
            WallpaperManager.getInstance(this).setBitmap(this.bitmap);
            Toast.makeText(this, "Wallpaper Set Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file and goes back to the list.
     */
    void deleteImage(View view) {
        // The result of delete is not checked, so the list opens whether or not the file was
        // removed.
        new File(this.path).delete();
        new OpenMyCreationListener(this).onClick(view);
    }

    /**
     * Writes a copy as JPEG into the app's folder, named like the filter screen's saves.
     */
    void saveImage(View view) {
        // The folder sits at the root of external storage and is named after the app. mkdirs also
        // returns false when the folder already exists, and that result is ignored here.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        folder.mkdirs();
        try {
            // The file name is Date.toString plus ".jpeg". Date.toString only goes down to
            // seconds, so two saves in the same second get the same name and the second one
            // replaces the first.
            FileOutputStream outputStream = new FileOutputStream(new File(folder, new Date() + ".jpeg"));
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            Toast.makeText(this, "Image Save Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the file with the app's share text.
     */
    void shareImage(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_share_text)
                + " : " + getResources().getString(R.string.app_name) + " ( https://play.google.com/store/apps/details?id="
                + getPackageName() + " )");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.path)));
        startActivity(Intent.createChooser(share, "Share Image"));
    }
}
