/*
 * Shares one saved creation through the system chooser as a JPEG, with a text line made of the
 * app's share text, its name and a store link built from the package name. The file is found in a
 * folder named after app_name under external storage. It is decoded, written back over itself as
 * JPEG at quality 100, and attached as a file URI.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.R;

import java.io.File;
import java.io.FileOutputStream;

class ShareClickListener implements View.OnClickListener {
    final int position;
    final CreationAdapter adapter;
    final CreationAdapter.CreationViewHolder holder;
     ShareClickListener( CreationAdapter adapter, int position , CreationAdapter.CreationViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    public void onClick(View view) {
        String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + adapter.activity.getString(R.string.app_name) + "/";
        File file = new File(mFilePath + adapter.paths.get(position));
        // decodeFile returns null for a missing or unreadable file, which is left as it is and not
        // shared.
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(file));
        if (bitmap == null) {
            return;
        }
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");

            share.putExtra(Intent.EXTRA_TEXT, adapter.activity.getResources().getString(R.string.app_share_text)
                    + " : " + adapter.activity.getResources().getString(R.string.app_name) + " ( https://play.google.com/store/apps/details?id="
                    + adapter.activity.getPackageName() + " )");

            // try-with-resources closes the stream even when compress or flush throws. The
            // exception then reaches the outer catch, which only prints the stack trace, so no
            // chooser opens.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }

            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

            holder.itemView.getContext().startActivity(Intent.createChooser(share, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
