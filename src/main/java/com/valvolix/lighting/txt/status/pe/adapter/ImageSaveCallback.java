/*
 * Picasso target that saves a loaded bitmap as a PNG under <external storage>/Demo/, named from
 * the listener's fileName; a failed load is ignored and a failed save shows a toast.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import com.squareup.picasso.Picasso;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Toast;

import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;

class ImageSaveCallback implements Target {
    OnlineStickerDownloadClickListener listener;

    ImageSaveCallback(OnlineStickerDownloadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File file = new File(root + "/Demo/");
            if (!file.exists()) {
                file.mkdirs();
            }
            // For fileName "hearts" the file is Demo/hearts.png, and an existing file of that name
            // is overwritten.
            File imageFile = new File(file, listener.fileName + ".png");
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
            }
        } catch (Exception e) {
            // The toast uses the adapter's activity, reached through the listener that started the
            // load.
            Toast.makeText(listener.adapter.activity, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
