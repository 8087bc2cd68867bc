/*
 * Settings screen that lists four menu entries, whose taps go to SettingItemClickListener.
 * checkForUpdate reads the installed version name and hands it to VersionCheckTask. That task
 * fetches the app's store page in the background with Jsoup and pulls out the "softwareVersion"
 * text. It then reports up to date, a newer version, or failure in a toast on the UI thread.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolix.lighting.txt.status.pe.adapter.SettingListAdapter;
import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Lighting_Txt_Status_Palladium_Setting_Activity extends AppCompatActivity {

    LinearLayout backButton;
    ListView listView;
    /**
     * The adapter shows these entries in array order, so list positions follow this order.
     */
    String[] menuItems = new String[]{"About", "Check Update", "Rate Us", "Share App"};
    TextView toolbarTitle;

    /**
     * Reads the version text from the app's store web page off the main thread, then compares it
     * with the installed version it is given.
     */
    private class VersionCheckTask extends AsyncTask<String, String, String> {
        /**
         * Set from the first execute argument, on the worker thread.
         */
        String currentVersion;
        /**
         * Stays null when fetching or parsing fails, and null is what onPostExecute treats as
         * failure.
         */
        String latestVersion;

        @Override
        protected String doInBackground(String... strArr) {
            this.currentVersion = strArr[0];
            try {
                // The page address is ApiUrls.storeUrl with this app's package name appended.
                Document document = Jsoup.connect(ApiUrls.storeUrl + getPackageName()).get();
                Log.e("aaaaa", "mmmmmm123");
                // Takes the first element whose itemprop attribute is "softwareVersion" and uses
                // only its own text, not its children's. If no element matches, first() returns
                // null, and the resulting exception is caught below, leaving latestVersion null.
                this.latestVersion = document.getElementsByAttributeValue("itemprop", "softwareVersion").first().ownText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.latestVersion;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String version) {
            // Runs on the UI thread, which is why the toasts can be shown here.
            if (version == null) {
                Toast.makeText(Lighting_Txt_Status_Palladium_Setting_Activity.this, "Update check failed", Toast.LENGTH_SHORT).show();
            } else if (version.equals(this.currentVersion)) {
                Toast.makeText(Lighting_Txt_Status_Palladium_Setting_Activity.this, "App is up to date", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Lighting_Txt_Status_Palladium_Setting_Activity.this, "New version " + version + " is available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initViews() {
        this.backButton = (LinearLayout) findViewById(R.id.btn_back);
        this.listView = (ListView) findViewById(R.id.listview);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_txt);
    }

    /**
     * Reads the installed versionName and starts a background check with it as the only argument.
     */
    final void checkForUpdate() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = packageInfo.versionName;
        // A new task is created on each call, because an AsyncTask instance can be executed only
        // once.
        new VersionCheckTask().execute(versionName);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lightingtxtstatus_palldium_activity_setting);
        initViews();
        this.toolbarTitle.setText("Setting");
        this.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));
        // The application context and the menu array feed the adapter; the click listener receives
        // the activity itself.
        SettingListAdapter settingListAdapter = new SettingListAdapter(getApplicationContext(), this.menuItems);
        this.listView.setAdapter(settingListAdapter);
        this.listView.setOnItemClickListener(new SettingItemClickListener(this));
        this.backButton.setOnClickListener(new SettingBackClickListener(this));
    }
}
