/*
 * Recolours the text being typed and its preview when a colour swatch is tapped. The tapped
 * position indexes ApiUrls.colorCodes, and each entry gets a leading '#' before it is parsed.
 */
package com.valvolix.lighting.txt.status.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener.OnItemClickListener;

class ColorSelectListener implements OnItemClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    final EditText editText;
    final TextView textView;

    ColorSelectListener(Lighting_Txt_Status_Palladium_EditActivity activity, EditText editText, TextView textView) {
        this.activity = activity;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clears any shader on the field's paint first, because a paint shader takes over from the
        // plain text colour and the chosen colour would not show.
        this.editText.getPaint().setShader(null);
        this.editText.setTextColor(Color.parseColor("#" + ApiUrls.colorCodes[position]));
        this.textView.setTextColor(Color.parseColor("#" + ApiUrls.colorCodes[position]));
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
