/*
 * Lists online sticker packs and gets a chosen pack onto the device. A tap on a pack cell sets the
 * static currentFolder and calls openSticker, which shows the pack's images in a four-column
 * dialog grid if its folder exists and otherwise offers a download. Downloader fetches the zip on
 * an AsyncTask into the pack folder, and ZipExtractor unpacks it there and deletes the archive.
 * onPostExecute then either reopens the same dialog with the stickers or deletes the folder. The
 * fields fileName, currentFolder, tempDir and tempFile carry state between these steps.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.FrameItem;
import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;
import com.valvolix.lighting.txt.status.ui.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    /**
     * Static, so all instances share the folder of the most recently tapped pack; the download
     * task reads it when it runs, not when it is created.
     */
    public static String currentFolder;
    /**
     * Archive name without extension, set by DownloadClickListener before a Downloader starts; the
     * archive is saved under this name in the pack folder.
     */
    String fileName;
    File tempDir = null;
    /**
     * Set to the saved archive on success and to null by any failure; onPostExecute tests it to
     * choose between showing the stickers and removing the folder.
     */
    File tempFile = null;
    Activity activity;
    ArrayList<FrameItem> items;

    public StickerAdapter(Activity activity, ArrayList<FrameItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {

        // Picasso loads the thumbnail asynchronously and cancels any earlier request for the same
        // ImageView, so a recycled cell ends with its own pack's thumbnail.
        Picasso.with(activity).load(items.get(position).getThumbUrl()).into(holder.imageView);

        holder.nameView.setText(items.get(position).getName());
        // The position is fixed at bind time in a new listener, which replaces the one a recycled
        // view carried.
        holder.imageView.setOnClickListener(
                new StickerClickListener(this, position)
        );
    }

    /**
     * Whether the pack counts as downloaded depends only on folderName's folder existing under
     * stickerPath. position picks the item whose name and preview fill the download dialog.
     */
    void openSticker(String folderName, int position) {

        String path = ApiUrls.stickerPath + folderName;
        File directory = new File(path);
        // One Dialog serves both branches; after a download, onPostExecute reuses it to show the
        // stickers.
        final Dialog dialog = new Dialog(activity);
        if (!directory.exists()) {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.lightingtxtstatus_palldium_sticker_download_dialog, null, false);
            dialog.setContentView(dialogView);

            ImageView imageView = (ImageView) dialogView.findViewById(R.id.img);
            TextView textView = (TextView) dialogView.findViewById(R.id.txt);
            Button button = (Button) dialogView.findViewById(R.id.btn_download);

            textView.setText(items.get(position).getName());
            Picasso.with(activity).load(items.get(position).getPreviewUrl()).into(imageView);
            String url = items.get(position).getName();
            // This is the part of the pack name after its last '/', so "love/hearts" gives
            // "hearts" and a name with no '/' stays whole; through DownloadClickListener it
            // becomes the name of ImageSaver's PNG.
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            button.setOnClickListener(new DownloadClickListener(this, position, dialog, fileName));
            dialog.show();
        } else {
            // showLocalStickers reads currentFolder rather than folderName; StickerClickListener
            // sets both to the same name before calling here.
            showLocalStickers(dialog);
        }
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lightingtxtstatus_palldium_online_grid_adpter_item, parent, false);
        return new StickerViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the dialog's content with a four-column grid of the files in the current pack
     * folder and shows it; taps go to LocalStickerSelectListener.
     */
    public void showLocalStickers(Dialog dialog) {
        Log.e("finish3", "===");
        View dialogView;
        dialogView = activity.getLayoutInflater().inflate(R.layout.lightingtxtstatus_palldium_rowlayout1, null, false);
        dialog.setContentView(dialogView);
        ArrayList mySongs = new ArrayList();
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler);
        File folder = new File(ApiUrls.stickerPath + currentFolder + "/");

        java.util.List lisofFiles = new java.util.ArrayList();
        String[] listOfFiles = folder.list();

        // The adapter is attached while its list is still empty; the names are added below and
        // notifyDataSetChanged refreshes the grid.
        LocalStickerAdapter adapter = new LocalStickerAdapter(activity, mySongs, folder.getAbsolutePath());
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        // the folder is missing when the download failed
        if (listOfFiles != null) {
            for (String name : listOfFiles) {
                mySongs.add(name);
            }
        }
        for (int i = 0; i < mySongs.size(); i++) {
            lisofFiles.add(i);
            adapter.notifyDataSetChanged();
        }
        // mySongs is also handed to the click listener, so a tapped position indexes the same name
        // that cell displays.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, recyclerView, new LocalStickerSelectListener(this, folder, mySongs, dialog)));
        dialog.show();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.homeimage);
            this.nameView = (TextView) itemView.findViewById(R.id.video_nm);
        }
    }

    /**
     * Deletes a pack folder and all it holds, so a failed download is offered again.
     */
    static void deletePack(File file) {
        // listFiles returns null for a plain file or a missing path, so the recursion stops there
        // and only the delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deletePack(child);
            }
        }
        file.delete();
    }

    public class ZipExtractor {
        /**
         * Copies the current entry's bytes in 4096-byte chunks until read returns -1 at the
         * entry's end; try-with-resources closes the output file even on error.
         */
        private void writeEntry(ZipInputStream stream, String targetName) throws IOException {
            try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(targetName))) {
                byte[] buff = new byte[4096];
                int p = -1;
                while ((p = stream.read(buff)) != -1) {
                    outputStream.write(buff, 0, p);
                }
            }
        }

        /**
         * Extracts each entry of the zip at file into newFolder, keeping the entries' relative
         * paths, then deletes the zip. An IOException from reading or writing propagates and
         * leaves any files already written.
         */
        public void unzip(String file, String newFolder) throws IOException {
            File dir = new File(newFolder);
            if (!dir.exists()) {
                dir.mkdir();
            }
            ZipInputStream stream = new ZipInputStream(new FileInputStream(file));
            ZipEntry entry = null;
            while ((entry = stream.getNextEntry()) != null) {
                // With newFolder "/x/pack", entry "a/b.png" gives "/x/pack/a/b.png", while
                // "../c.png" resolves outside "/x/pack/" and is skipped by the check below.
                String fileName = newFolder + File.separator + entry.getName();
                // skip entries whose path would leave the target folder
                if (!new File(fileName).getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    stream.closeEntry();
                    continue;
                }
                if (!entry.isDirectory()) {
                    // Folders that have no entry of their own are made for the file.
                    new File(fileName).getParentFile().mkdirs();
                    writeEntry(stream, fileName);
                } else {
                    File dd = new File(fileName);
                    dd.mkdirs();
                }
                stream.closeEntry();
            }
            stream.close();
            // the archive is removed once extracted
            tempDir = new File(file);
            tempDir.delete();
        }
    }

    public class Downloader {

        private String url = "";
        private String title = "";
        ProgressDialog progressDialog;
        Context context;

        /**
         * Constructing a Downloader shows a spinner that cannot be cancelled and starts the task
         * at once. The dialog is passed on so onPostExecute can reuse or dismiss it.
         */
        public Downloader(Context context, String url, Dialog dialog) {
            this.context = context;
            this.url = url;
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setCancelable(false);
            new DownloadTask(dialog, progressDialog).execute();
        }

        public class StorageChecker {
            public boolean isStorageMounted() {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return true;
                }
                return false;
            }
        }

        /**
         * Download and extraction run in doInBackground, off the main thread. Each failure is
         * caught there and reported only by setting tempFile to null.
         */
        private class DownloadTask extends AsyncTask<Void, Void, Void> {

            Dialog dialog;
            ProgressDialog progressDialog;

            public DownloadTask(Dialog dialog, ProgressDialog progressDialog) {
                this.dialog = dialog;
                this.progressDialog = progressDialog;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    URL url1 = new URL(url);
                    HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();

                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();

                    int responseCode = urlConnection.getResponseCode();
                    // An error answer is no archive, so it fails the download.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + responseCode);
                    }

                    StorageChecker checker = new StorageChecker();
                    if (checker.isStorageMounted()) {
                        tempDir = new File(ApiUrls.stickerPath);
                    }

                    if (!(tempDir.exists())) {
                        tempDir.mkdir();
                    }

                    tempDir = new File(ApiUrls.stickerPath + currentFolder);
                    if (!(tempDir.exists())) {
                        tempDir.mkdir();

                    }

                    tempFile = new File(tempDir, fileName);
                    if (!(tempFile.exists())) {
                        tempFile.createNewFile();
                    }

                    try (FileOutputStream fileOutput = new FileOutputStream(tempFile);
                         InputStream inputStream = urlConnection.getInputStream()) {
                        // Copies the response body 1024 bytes at a time until read returns -1;
                        // both streams close when the block ends, before extraction opens the
                        // file.
                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;

                        while ((bufferLength = inputStream.read(buffer)) != -1) {
                            fileOutput.write(buffer, 0, bufferLength);
                        }
                    }
                    ZipExtractor zipExtractor = new ZipExtractor();
                    try {
                        zipExtractor.unzip(ApiUrls.stickerPath + currentFolder + "/" +
                                fileName, ApiUrls.stickerPath + currentFolder);
                    } catch (IOException e) {
                        // An extraction error also marks the download failed, so onPostExecute
                        // deletes the pack folder together with any partly extracted files.
                        e.printStackTrace();
                        tempFile = null;
                    }

                } catch (Exception e) {
                    // Any other failure, such as a malformed URL, a status other than OK or a
                    // write error, also leaves tempFile null.
                    e.printStackTrace();
                    tempFile = null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                progressDialog.dismiss();
                // Runs on the main thread after the task. A failed download leaves no pack
                // folder, so the next tap offers the download again.
                if (tempFile == null) {
                    deletePack(new File(ApiUrls.stickerPath + currentFolder));
                    Toast.makeText(activity, "Download Failed", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                // On success the same dialog, dismissed when the download started, is filled with
                // the pack grid and shown again.
                showLocalStickers(dialog);
            }
        }
    }
}
