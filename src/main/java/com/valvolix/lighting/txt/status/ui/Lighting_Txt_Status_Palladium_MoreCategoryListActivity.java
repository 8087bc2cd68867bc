/*
 * Shows a grid of one category's images, which are passed in the launching intent, with the
 * category name as the title. The list under "Seemore" and the name under "categoryName" feed both
 * the grid adapter and the item-click listener. Swipe-to-refresh is given the same adapter, so a
 * refresh acts on the grid that is shown.
 */
package com.valvolix.lighting.txt.status.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.pe.adapter.CategoryAdapter;

import java.util.ArrayList;

public class Lighting_Txt_Status_Palladium_MoreCategoryListActivity extends AppCompatActivity {

    LinearLayout backButton;
    GridView gridView;
    SwipeRefreshLayout swipeRefresh;
    TextView titleText;

    private void initViews() {
        this.gridView = (GridView) findViewById(R.id.more_grid);
        this.backButton = (LinearLayout) findViewById(R.id.btn_back);
        this.titleText = (TextView) findViewById(R.id.toolbar_txt);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refersh);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lightingtxtstatus_palladium_activity_more_category_list);
        initViews();
        // Requires the launching intent to carry extras; both keys are read from this one bundle.
        Bundle extras = getIntent().getExtras();
        ArrayList images = (ArrayList) extras.getSerializable("Seemore");
        // String.valueOf turns a missing name into the text "null" instead of throwing.
        String categoryName = String.valueOf(extras.getSerializable("categoryName"));
        this.titleText.setText(categoryName);
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));
        this.backButton.setOnClickListener(new MoreCategoryExitClickListener(this));

        // The adapter gets the application context, not the activity, along with the same list and
        // name that the click listener receives.
        CategoryAdapter adapter = new CategoryAdapter(getApplicationContext(), images, categoryName);
        this.gridView.setAdapter(adapter);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener(this, adapter));
        // The click listener is built from the same list the adapter shows, so a clicked position
        // maps to the same image.
        this.gridView.setOnItemClickListener(new CategoryItemClickListener(this, images, categoryName));
    }
}
