/*
 * A TextView that switches to the typeface loaded from the asset appfont.ttf, but only when it is
 * built with an AttributeSet, as in inflation from layout XML. The code-only constructor passes
 * null and keeps the default typeface.
 */
package com.valvolix.lighting.txt.status.pe.Class;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class Lighting_Txt_Status_Palladium_Custom_txtView extends TextView {

    public Lighting_Txt_Status_Palladium_Custom_txtView(Context context) {
        super(context);
        applyFont(null);
    }

    public Lighting_Txt_Status_Palladium_Custom_txtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public Lighting_Txt_Status_Palladium_Custom_txtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    /**
     * The four-argument TextView constructor exists only from API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Lighting_Txt_Status_Palladium_Custom_txtView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont(attrs);
    }

    /**
     * Loads a new Typeface from assets on each construction. If the asset is missing or
     * unreadable, the exception is printed and the view keeps its current typeface.
     */
    private void applyFont(AttributeSet attributeSet) {
        if (attributeSet != null) {
            // set font
            try {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "appfont.ttf");
                setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
