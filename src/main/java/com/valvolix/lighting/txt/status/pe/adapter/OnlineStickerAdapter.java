/*
 * Lists online sticker packs in a grid and, when a pack is tapped, either offers to download it
 * or, if its folder already exists under the sticker path, shows its stickers. A download runs in
 * FileDownloader's background task: it fetches the archive into the pack folder, extracts it with
 * Unzipper, deletes the archive, then on the UI thread shows the sticker list or, on failure,
 * removes the folder. The static categoryFolder and the fields currentDir, currentFile and
 * downloadFileName carry state between the click listeners, the task and the dialogs, so
 * categoryFolder and downloadFileName must be set before a FileDownloader is made.
 */
package com.valvolix.lighting.txt.status.pe.adapter;

import android.graphics.Color;
import com.squareup.picasso.Picasso;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class OnlineStickerAdapter extends BaseAdapter {
    /**
     * Name of the pack last tapped, set by ItemClickListener and read by showStickerList and the
     * download task to build the pack folder path; being static, it is shared by every adapter
     * instance.
     */
    public static String categoryFolder;
    Activity activity;
    LayoutInflater inflater;
    ArrayList<FrameItem> items;
    /**
     * Reused by the download task for the sticker root and then the pack folder, and by Unzipper
     * for the archive it deletes.
     */
    File currentDir = null;
    /**
     * The downloaded archive; the task sets it to null on any failure, and onPostExecute reads
     * that as the outcome.
     */
    File currentFile = null;
    /**
     * Archive name without its extension, set by OnlineStickerDownloadClickListener before the
     * download starts.
     */
    String downloadFileName;

    public OnlineStickerAdapter(Activity activity, ArrayList<FrameItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * The pack folder's existence is the only sign of a finished download: if it is missing the
     * download offer is shown, otherwise the same new dialog shows the pack's stickers at once.
     */
    final void showDownloadDialog(String categoryId, int position) {
        String folderPath = ApiUrls.stickerPath + categoryId;
        Dialog dialog = new Dialog(this.activity);
        if (!new File(folderPath).exists()) {
            // A transparent window background lets only the inflated layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View dialogView = activity.getLayoutInflater().inflate(R.layout.lightingtxtstatus_palldium_sticker_download_dialog, null, false);
            dialog.setContentView(dialogView);
            // The download button is wired below to a listener given the item name after its last
            // '/', e.g. "love/hearts" gives "hearts", which names the saved thumbnail.
            ImageView imageView = (ImageView) dialogView.findViewById(R.id.img);
            TextView titleView = (TextView) dialogView.findViewById(R.id.txt);
            ((Button) dialogView.findViewById(R.id.btn_download)).setOnClickListener(
                    new OnlineStickerDownloadClickListener(this, position, dialog,
                            items.get(position).getName().substring(items.get(position).getName().lastIndexOf('/') + 1)));
            titleView.setText(this.items.get(position).getName());
            Picasso.with(this.activity).load(this.items.get(position).getPreviewUrl()).into(imageView);
            dialog.show();
        } else {
            // showStickerList reads categoryFolder rather than categoryId; they match because
            // ItemClickListener passes that field.
            showStickerList(dialog);
        }
    }

    /**
     * Replaces the dialog's content with a four-column grid of the files in the current pack
     * folder and shows it; it works on a dialog already showing, as onPostExecute does after a
     * download.
     */
    public void showStickerList(Dialog dialog) {
        Log.e("finish3", "===");
        View dialogView = this.activity.getLayoutInflater().inflate(R.layout.lightingtxtstatus_palldium_rowlayout1, null, false);
        dialog.setContentView(dialogView);
        // The same names list goes to the grid adapter and to StickerPickListener, so a tapped
        // position maps to the file name at that index.
        ArrayList names = new ArrayList();
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler);
        File file = new File(ApiUrls.stickerPath + categoryFolder + "/");
        ArrayList positions = new ArrayList();
        String[] fileNames = file.list();
        LocalStickerAdapter localStickerAdapter = new LocalStickerAdapter(this.activity, names, file.getAbsolutePath());
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 4));
        recyclerView.setAdapter(localStickerAdapter);
        // the folder does not exist when the download failed
        if (fileNames != null) {
            for (String name : fileNames) {
                names.add(name);
            }
        }
        for (int i = 0; i < names.size(); i++) {
            positions.add(i);
            localStickerAdapter.notifyDataSetChanged();
        }
        // Tapping cell i opens the editor with the file names.get(i) in this folder and closes the
        // dialog.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.activity, recyclerView, new StickerPickListener(this, file, names, dialog)));
        dialog.show();
    }

    @Override
    public int getCount() {
        // One cell per FrameItem; getItem and getItemId return no data, so anything needing an
        // item reads items directly.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated for every position; only the image reacts to taps, through an
        // ItemClickListener bound to this position.
        View view = this.inflater.inflate(R.layout.lightingtxtstatus_palldium_online_grid_adpter_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.homeimage);
        TextView txt_title1 = (TextView) view.findViewById(R.id.video_nm);
        Picasso.with(this.activity).load(this.items.get(position).getThumbUrl()).into(imageView);
        txt_title1.setText(this.items.get(position).getName());
        imageView.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }

    /**
     * Inner class so the finished unzip can delete the archive through the adapter's currentDir.
     */
    public class Unzipper {
        /**
         * Copies the current entry in 4096-byte chunks; ZipInputStream.read returns -1 at the end
         * of the entry, not the archive, so only this entry is written and the stream stays open
         * for the next one.
         */
        private void writeEntry(ZipInputStream zipInputStream, String path) throws IOException {
            try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path))) {
                byte[] bArr = new byte[4096];
                while (true) {
                    int read = zipInputStream.read(bArr);
                    if (read != -1) {
                        bufferedOutputStream.write(bArr, 0, read);
                    } else {
                        return;
                    }
                }
            }
        }

        // extracts the archive into the target folder and deletes the archive afterwards
        public void unzip(String zipPath, String targetPath) throws IOException {
            File file = new File(targetPath);
            if (!file.exists()) {
                // mkdir makes only the last level, so the parent must already exist; in the
                // download flow the task has made it.
                file.mkdir();
            }
            // The trailing separator keeps sibling folders out of the prefix test: for target
            // "/x/packs" the base is "/x/packs/", which "/x/packs2/a.png" does not start with.
            String basePath = file.getCanonicalPath() + File.separator;
            ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry != null) {
                    String entryPath = targetPath + File.separator + nextEntry.getName();
                    // An entry whose name resolves outside the target, such as "../a.png", is
                    // skipped without being written.
                    if (!new File(entryPath).getCanonicalPath().startsWith(basePath)) {
                        zipInputStream.closeEntry();
                        continue;
                    }
                    if (!nextEntry.isDirectory()) {
                        // Folders that have no entry of their own are made for the file.
                        new File(entryPath).getParentFile().mkdirs();
                        writeEntry(zipInputStream, entryPath);
                    } else {
                        new File(entryPath).mkdirs();
                    }
                    // Closing the entry moves the stream on, so the next getNextEntry starts at
                    // the following entry.
                    zipInputStream.closeEntry();
                } else {
                    // At the end of the archive the stream is closed and the archive file is
                    // deleted, leaving only the extracted files in the target folder.
                    zipInputStream.close();
                    OnlineStickerAdapter.this.currentDir = new File(zipPath);
                    OnlineStickerAdapter.this.currentDir.delete();
                    return;
                }
            }
        }
    }

    /**
     * Constructing one starts the download: the constructor shows a modal spinner and runs a
     * DownloadTask, which ends by dismissing it. The Dialog passed in is the download offer,
     * reused to show the result.
     */
    public class FileDownloader {
        Context context;
        private String tag = "";
        private String url = "";
        ProgressDialog progressDialog;

        public FileDownloader(Context context, String url, Dialog dialog) {
            this.context = context;
            this.url = url;
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.show();
            // The spinner cannot be dismissed by the user, so it stays until onPostExecute
            // dismisses it.
            this.progressDialog.setCancelable(false);
            // AsyncTask.execute must be called on the UI thread, which holds here because the
            // constructor runs from a button click.
            new DownloadTask(dialog, this.progressDialog).execute(new Void[0]);
        }

        /**
         * doInBackground runs off the UI thread and touches only files and the adapter fields;
         * onPostExecute runs on the UI thread and picks the result from currentFile.
         */
        private class DownloadTask extends AsyncTask<Void, Void, Void> {
            Dialog dialog;
            ProgressDialog progress;

            public DownloadTask(Dialog dialog, ProgressDialog progressDialog) {
                this.dialog = dialog;
                this.progress = progressDialog;
            }

            @Override
            protected Void doInBackground(Void... voidArr) {
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(FileDownloader.this.url).openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.connect();
                    // An error answer is no archive, so it fails the download.
                    int responseCode = httpURLConnection.getResponseCode();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + responseCode);
                    }
                    // The state is compared with "mounted"; only then is currentDir set to the
                    // sticker root.
                    if (new StorageChecker().isSdCardMounted()) {
                        OnlineStickerAdapter.this.currentDir = new File(ApiUrls.stickerPath);
                    }
                    // If storage is not mounted and currentDir was never set, this throws, and the
                    // download fails.
                    if (!OnlineStickerAdapter.this.currentDir.exists()) {
                        OnlineStickerAdapter.this.currentDir.mkdir();
                    }

                    // From here currentDir is the pack folder, e.g. stickerPath + "hearts".
                    OnlineStickerAdapter.this.currentDir = new File(ApiUrls.stickerPath + categoryFolder);
                    if (!OnlineStickerAdapter.this.currentDir.exists()) {
                        OnlineStickerAdapter.this.currentDir.mkdir();
                    }

                    // The archive is stored in the pack folder under the extensionless name, e.g.
                    // .../hearts/hearts; the stream below truncates any earlier file of that name.
                    currentFile = new File(currentDir, downloadFileName);
                    if (!currentFile.exists()) {
                        currentFile.createNewFile();
                    }
                    // Both streams are closed before extraction starts, so the archive is complete
                    // on disk when Unzipper opens it.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(currentFile);
                         InputStream inputStream = httpURLConnection.getInputStream()) {
                        byte[] bArr = new byte[1024];
                        while (true) {
                            int read = inputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                    }
                    Unzipper unzipper = new Unzipper();
                    try {
                        // The zip path is the same file as currentFile, and the target is its own
                        // folder, so stickers land beside the archive, which unzip then deletes.
                        unzipper.unzip(ApiUrls.stickerPath + categoryFolder + "/" + downloadFileName, ApiUrls.stickerPath + categoryFolder);
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An extraction failure is reported like a download failure, so
                        // onPostExecute removes the partly filled folder.
                        OnlineStickerAdapter.this.currentFile = null;
                        return null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // A null currentFile tells onPostExecute that the download failed.
                    OnlineStickerAdapter.this.currentFile = null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void voidR) {
                super.onPostExecute(voidR);
                // The spinner is dismissed first, whatever the outcome.
                this.progress.dismiss();
                // Runs on the UI thread. A failed download leaves no category folder, so the next
                // tap offers the download again; otherwise the list replaces the dialog's content.
                if (OnlineStickerAdapter.this.currentFile == null) {
                    StickerAdapter.deletePack(new File(ApiUrls.stickerPath + categoryFolder));
                    Toast.makeText(activity, "Download Failed", Toast.LENGTH_SHORT).show();
                    this.dialog.dismiss();
                    return;
                }
                // Success swaps the download offer for the sticker grid inside the same dialog.
                showStickerList(this.dialog);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }

        public class StorageChecker {
            public StorageChecker() {
            }

            public boolean isSdCardMounted() {
                return Environment.getExternalStorageState().equals("mounted");
            }
        }
    }
}
