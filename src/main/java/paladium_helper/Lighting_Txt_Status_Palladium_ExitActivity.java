/*
 * Serves both buttons of the exit screen through one onClick that checks the view id. No starts
 * the start screen and finishes this screen. Any other id, which here can only be Yes, calls
 * finishAffinity. That closes this activity and the activities below it in the task that share its
 * affinity.
 */
package paladium_helper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valvolix.lighting.txt.status.ui.Lighting_Txt_Status_Palladium_StartActivity;
import com.valvolix.lighting.txt.status.ui.R;

/**
 * Exit screen opened by Back on the start screen: yes closes the app, no goes back home.
 */
public class Lighting_Txt_Status_Palladium_ExitActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightingtxtstatus_palladium_activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_no) {
            startActivity(new Intent(this, Lighting_Txt_Status_Palladium_StartActivity.class));
            finish();
        } else {
            finishAffinity();
        }
    }
}
