package com.valvolix.lighting.txt.status.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Download callback that writes the fetched bitmap to external storage and then shows the done
 * button.
 */
class BackgroundSaveCallback implements b.c.a.P {

    final BackgroundDownloadListener holder;

    BackgroundSaveCallback(BackgroundDownloadListener listner){

        holder = listner;

    }

    @Override
    public void a(Bitmap bitmap, b.c.a.C.d_2 from) {

        try {

            // Saved as /Background/<folder>/<last segment of the image url>
            String dirPath= Environment.getExternalStorageDirectory().toString() + "/Background/";
            File destination= new File(dirPath);
            // Creates the top Background folder first; the mkdirs below also creates any missing
            // parents.
            destination.mkdir();
            File folder = new File(dirPath + holder.activity.folderName);

            if (!folder.exists()) {
                folder.mkdirs();
            }

            // The file name is everything after the last slash; a URL with no slash gives
            // lastIndexOf -1, so the whole URL is used.
            String fileName = holder.activity.imageUrl.substring( holder.activity.imageUrl.lastIndexOf('/')+1);

            File imageFile = new File(folder, fileName);
            FileOutputStream out = new FileOutputStream(imageFile);
            // JPEG at quality 90, so any transparency is lost and the same name overwrites an
            // earlier file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            // These UI changes run only if the write succeeds; on any exception the progress bar
            // stays visible.
            holder.activity.doneButton.setVisibility(View.VISIBLE);
            holder.activity.progressBar.setVisibility(View.GONE);

        } catch (Exception e) {}

    }

    @Override
    public void a(Drawable drawable) {

    }

    @Override
    public void b(Drawable drawable) {

    }
}
