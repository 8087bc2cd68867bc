/*
 * Shows the About screen. It titles the toolbar, fills in the installed version name from the
 * package manager, and wires the privacy-policy text and the back button to their click listeners.
 */
package com.valvolix.lighting.txt.status.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Lighting_Txt_Status_Palladium_About_Activity extends AppCompatActivity {
    TextView versionTxt;
    TextView privacyPolicyTxt;
    TextView toolbarTxt;
    LinearLayout backButton;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightingtxtstatus_palldium_activity_about);
        // Views are looked up only after setContentView, since findViewById searches the layout
        // that call inflates.
        initViews();

        toolbarTxt.setText("About");
        // getDimension already returns pixels for the current display, so the size is passed as PX
        // to avoid scaling it twice.
        toolbarTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));

        try {
            versionTxt.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        privacyPolicyTxt.setOnClickListener(new PrivacyPolicyListener(Lighting_Txt_Status_Palladium_About_Activity.this));
        backButton.setOnClickListener(new AboutCloseListener(this));
    }

    private void initViews() {
        versionTxt = (TextView) findViewById(R.id.version_txt);
        privacyPolicyTxt = (TextView) findViewById(R.id.privacy_policy);
        toolbarTxt = (TextView) findViewById(R.id.toolbar_txt);
        backButton = (LinearLayout) findViewById(R.id.btn_back);
    }
}
