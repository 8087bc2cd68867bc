/*
 * Picasso target that writes a loaded pack thumbnail as a PNG into a Demo folder on external
 * storage, named after the owning DownloadClickListener's fileName. Any write error shows a short
 * toast on the adapter's activity; failed or pending loads do nothing.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;

class ImageSaver implements Target {
    final DownloadClickListener owner;
    ImageSaver(DownloadClickListener downloadClickListener) {
        owner = downloadClickListener;
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/Demo/");
            if (!myDir.exists()) {
                // mkdirs also creates missing parents; its result is not checked, so a failure
                // surfaces when the output stream opens and lands in the catch.
                myDir.mkdirs();
            }
            String fname = owner.fileName + ".png";
            File file = new File(myDir, fname);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            }
        } catch (Exception e) {
            Toast.makeText(owner.adapter.activity, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
