/*
 * Picasso target that writes a loaded bitmap to external storage as a JPEG and then updates the
 * download screen through the listener's activity. The folder name comes from the activity's
 * imageName and the file name from the end of imagePath. Any exception along the way hides the
 * progress bar and shows a failure toast.
 */
package com.valvolix.lighting.txt.status.ui;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

class BackgroundSaveCallback implements Target {

    final BackgroundDownloadListener holder;

    BackgroundSaveCallback(BackgroundDownloadListener listner){

        holder = listner;

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

        try {

            // Saved as /Background/<folder>/<last segment of the image url>
            String dirPath= Environment.getExternalStorageDirectory().toString() + "/Background/";
            File destination= new File(dirPath);
            // The mkdir result is not checked; mkdirs below creates the subfolder along with any
            // missing parents.
            destination.mkdir();
            File folder = new File(dirPath + holder.activity.imageName);

            if (!folder.exists()) {
                folder.mkdirs();
            }

            // Takes the text after the last slash, so "a/b/leaf.jpg" gives "leaf.jpg"; with no
            // slash, lastIndexOf returns -1 and the whole path is used.
            String fileName = holder.activity.imagePath.substring( holder.activity.imagePath.lastIndexOf('/')+1);

            File imageFile = new File(folder, fileName);
            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                // Quality is 90 out of 100; try-with-resources closes the stream even when
                // compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            }

            // Use Now shows only if the write succeeds.
            holder.activity.useNowButton.setVisibility(View.VISIBLE);
            holder.activity.progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            holder.activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(holder.activity, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
