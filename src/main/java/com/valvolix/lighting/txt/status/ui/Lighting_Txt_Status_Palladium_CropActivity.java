/*
 * Hosts the crop screen. It shows the bitmap that the main activity left in its static
 * selectedBitmap field inside a CropImageView, then hands each control to a listener that receives
 * this activity. Crop mode, left and right rotation, done and back are all wired in onCreate. The
 * static fields let those listeners and other screens read the image without passing it through an
 * Intent.
 */
package com.valvolix.lighting.txt.status.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;

public class Lighting_Txt_Status_Palladium_CropActivity extends AppCompatActivity {
    /**
     * Static, so any class can read or set it without a reference to this activity.
     */
    public static Bitmap bitmap;
    /**
     * When the screen opens, this points at the same bitmap object as the main activity's
     * selectedBitmap, not at a copy.
     */
    static Bitmap cropBitmap;
    LinearLayout backButton;
    CropImageView cropImageView;
    ImageView crop;
    ImageView done;
    TextView toolbarTxt;
    TextView txt1;
    TextView txt2;
    TextView txt3;


    ImageView rotateLeft;
    ImageView rotateRight;



    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightingtxtstatus_palladium_activity_crop);
        initViews();

        // The main activity must set selectedBitmap before this screen starts; the crop view shows
        // whatever that field holds.
        cropBitmap = Lighting_Txt_Status_Palladium_MainActivity.selectedBitmap;
        this.cropImageView.setImageBitmap(cropBitmap);
        toolbarTxt.setText("Crop Image");
        toolbarTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));
        crop.setOnClickListener(new CropCustomModeListener(this));
        this.rotateLeft.setOnClickListener(new CropRotateLeftListener(this));
        this.rotateRight.setOnClickListener(new CropRotateRightListener(this));

        this.done.setOnClickListener(new CropDoneListener(this));
        backButton.setOnClickListener(new CropCancelListener(this));
    }

    public void initViews() {
        cropImageView = (CropImageView) findViewById(R.id.crop_img_view);
        rotateRight= (ImageView) findViewById(R.id.rotate_right);
        rotateLeft= (ImageView) findViewById(R.id.rotate_left);

        crop = (ImageView) findViewById(R.id.crop);

        done = (ImageView) findViewById(R.id.done);


        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        toolbarTxt = (TextView) findViewById(R.id.toolbar_txt);
        backButton = (LinearLayout) findViewById(R.id.btn_back);
    }
}
