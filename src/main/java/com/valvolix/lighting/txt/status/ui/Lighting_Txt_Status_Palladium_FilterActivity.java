/*
 * Drives the filter screen, where the image saved by the edit activity can be filtered, tinted and
 * saved. onCreate shows Lighting_Txt_Status_Palladium_EditActivity.savedBitmap in the filter image
 * and gives each tab, the colour picker, the clear action, back and save a listener that holds
 * this activity. applyFilter maps a list position to a preset, openColorPicker and applyPixelColor
 * both work from the shared pixelColor, and saveImage writes a view out as a JPEG file.
 */
package com.valvolix.lighting.txt.status.ui;

import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.Class.FilterEffects;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Lighting_Txt_Status_Palladium_FilterActivity extends AppCompatActivity {
    /**
     * Static and set only by saveImage in this class; after a successful save it holds the image
     * decoded back from the written file.
     */
    static Bitmap bitmap;
    LinearLayout backButton;
    LinearLayout clearEffectLayout;
    FrameLayout frameImage;
    ImageView effectButtonIcon;
    LinearLayout colorPickerLayout;
    ImageView filterButtonIcon;
    RecyclerView filterRecycler;
    ImageView filterImage;
    LinearLayout filterLayout;
    LinearLayout nextButton;
    ImageView overlayIcon;
    RecyclerView resourceRecycler;
    ImageView iconView;
    LinearLayout overlayLayout;
    /**
     * Opaque yellow is the initial tint and the starting colour
     * shown in the picker.
     */
    int pixelColor = Color.YELLOW;
    ImageView colorButtonIcon;
    ImageView pixelImage;
    LinearLayout pixelLayout;
    RecyclerView gridRecycler;
    TextView actionPanel;
    TextView resourcePanel;
    TextView gridPanel;
    TextView colorPanel;
    TextView toolbarTxt;

    /**
     * Snapshots the given view through its drawing cache and writes it as a full-quality JPEG into
     * a folder under external storage named after the app_name string, then reloads that file into
     * bitmap.
     */
    void saveImage(View view) {
        Date currentDate = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mms", currentDate);
        try {


            File recyclerImg = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())).append("/").append(getString(R.string.app_name)).toString());
            if (!recyclerImg.exists()) {
                // mkdirs also creates any missing parent folders.
                recyclerImg.mkdirs();
            }

            // The file name is the Date's toString form plus ".jpeg", so two saves within the same
            // second get the same name and the second overwrites the first.
            String saveimg = new StringBuilder(String.valueOf(recyclerImg)).append("/").append(currentDate).append(".jpeg").toString();
            // Caching is switched on only for the capture and is switched off again right after
            // the cache is read.
            view.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            File imageFile = new File(saveimg);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // file is decoded again.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    void openColorPicker(boolean supportsAlpha) {
        // The dialog opens on the current pixelColor, supportsAlpha is passed through to allow
        // picking transparency, and ColorPickerListener receives the result.
        AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog( this, this.pixelColor, supportsAlpha, new ColorPickerListener( this));
        ambilWarnaDialog.show();
    }

    /**
     * Positions 0 to 12 each apply the FilterEffects preset of the same number to the filter
     * image; any other position does nothing.
     */
    public void applyFilter(int position) {
        switch (position) {
            case 0:
                FilterEffects.applyPreset0(this.filterImage);
                return;
            case 1:
                FilterEffects.applyPreset1(this.filterImage);
                return;
            case 2:
                FilterEffects.applyPreset2(this.filterImage);
                return;
            case 3:
                FilterEffects.applyPreset3(this.filterImage);
                return;
            case 4:
                FilterEffects.applyPreset4(this.filterImage);
                return;
            case 5:
                FilterEffects.applyPreset5(this.filterImage);
                return;
            case 6:
                FilterEffects.applyPreset6(this.filterImage);
                return;
            case 7:
                FilterEffects.applyPreset7(this.filterImage);
                return;
            case 8:
                FilterEffects.applyPreset8(this.filterImage);
                return;
            case 9:
                FilterEffects.applyPreset9(this.filterImage);
                return;
            case 10:
                FilterEffects.applyPreset10(this.filterImage);
                return;
            case 11:
                FilterEffects.applyPreset11(this.filterImage);
                return;
            case 12:
                FilterEffects.applyPreset12(this.filterImage);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightingtxtstatus_palladium_activity_filter);
        initViews();

        toolbarTxt.setText("Apply Filter");
        toolbarTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));
        // The next button gets the save drawable, since on this screen it saves rather than moves
        // on.
        this.nextButton.setBackgroundResource(R.drawable.lightingtxtstatus_palladium_btn_save);
        // The edit activity must set savedBitmap before this screen opens; a null there leaves the
        // image view empty.
        this.filterImage.setImageBitmap(Lighting_Txt_Status_Palladium_EditActivity.savedBitmap);
        this.filterLayout.setOnClickListener(new FilterToggleListener(this));
        this.overlayLayout.setOnClickListener(new FilterTabListener(this));
        this.pixelLayout.setOnClickListener(new ColorTabListener(this));
        this.colorPickerLayout.setOnClickListener(new FilterDialogListener(this));

        this.clearEffectLayout.setOnClickListener(new ClearImageListener(this));

        this.backButton.setOnClickListener(new FilterCancelListener(this));
        this.nextButton.setOnClickListener(new SaveAndShareListener(Lighting_Txt_Status_Palladium_FilterActivity.this));
    }

    void applyPixelColor() {
        // setColorFilter with a plain colour tints the pixel image in SRC_ATOP mode, keeping its
        // shape and replacing its colours with pixelColor.
        this.pixelImage.setColorFilter(this.pixelColor);
    }

    /**
     * Must run after setContentView; each view is looked up once here.
     */
    public void initViews() {
        this.filterImage = (ImageView) findViewById(R.id.filter_img);
        this.iconView = (ImageView) findViewById(R.id.overlay_img);
        this.nextButton = (LinearLayout) findViewById(R.id.btn_next);
        this.backButton = (LinearLayout) findViewById(R.id.btn_back);
        this.filterButtonIcon = (ImageView) findViewById(R.id.filter);
        this.overlayIcon = (ImageView) findViewById(R.id.overlay);
        this.colorButtonIcon = (ImageView) findViewById(R.id.piexl);
        this.pixelImage = (ImageView) findViewById(R.id.pixel_img);
        this.effectButtonIcon = (ImageView) findViewById(R.id.color_picker);

        this.frameImage = (FrameLayout) findViewById(R.id.frame_img);
        this.filterRecycler = (RecyclerView) findViewById(R.id.filter_recycler);
        this.resourceRecycler = (RecyclerView) findViewById(R.id.recycler_overlay);
        this.gridRecycler = (RecyclerView) findViewById(R.id.recycler_pixel);


        this.overlayLayout = (LinearLayout) findViewById(R.id.overlay_layout);
        this.filterLayout = (LinearLayout) findViewById(R.id.filter_layout);
        this.colorPickerLayout = (LinearLayout) findViewById(R.id.color_picker_layout);
        this.pixelLayout = (LinearLayout) findViewById(R.id.pixel_layout);



        this.clearEffectLayout = (LinearLayout) findViewById(R.id.clear_effect_layout);
        this.actionPanel = (TextView) findViewById(R.id.txtview1);
        this.resourcePanel = (TextView) findViewById(R.id.txtview2);
        this.gridPanel = (TextView) findViewById(R.id.txtview3);
        this.colorPanel = (TextView) findViewById(R.id.txtview4);
        toolbarTxt = (TextView) findViewById(R.id.toolbar_txt);
    }
}
