/*
 * Swaps the typeface of the text being typed and of its preview when a font entry is tapped. The
 * tapped position picks one file under the fonts asset folder. The Typeface built from that file
 * is stored in the activity's currentTypeface field, so other code in that activity can reuse the
 * choice, and the same object is then set on both the EditText and the TextView. Positions 0 to 22
 * each map to one file; any other position changes nothing.
 */
package com.valvolix.lighting.txt.status.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener.OnItemClickListener;

/**
 * Holds the activity and the two views it changes; the activity is kept for its assets and for its
 * shared currentTypeface field.
 */
class FontSelectListener implements OnItemClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    final EditText editText;
    final TextView textView;

    /**
     * Stores the three references only; no view is touched until an item is tapped.
     */
    FontSelectListener(Lighting_Txt_Status_Palladium_EditActivity activity, EditText editText, TextView textView) {
        this.activity = activity;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each case loads a fresh Typeface from assets on every tap; nothing is cached, so tapping
        // the same entry twice reads the font file twice.
        switch (position) {
            case 0:
                // The file number is always the position plus one, so position 12 loads font13.
                // createFromAsset throws if the named asset is missing, so a missing file surfaces
                // as an exception from the tap itself.
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font1.ttf");
                // The shared field is set first and then both views, which keeps currentTypeface
                // equal to what the views show.
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                // Each case returns at once, so no later case runs and the switch never falls
                // through.
                return;
            case 1:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font2.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 2:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font3.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 3:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font4.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 4:
                // This extension is upper case. Asset paths are matched exactly, so changing the
                // file name's case on one side only would make createFromAsset throw for this
                // entry.
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font5.TTF");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 5:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font6.TTF");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 6:
                // Position 6 is the only OpenType (.otf) file; createFromAsset reads it the same
                // way as the TrueType files.
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font7.otf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 7:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font8.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 8:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font9.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 9:
                // Position 9, like positions 4, 5, 14, 16 and 20, uses an upper-case .TTF
                // extension that must match the asset name exactly as spelled.
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font10.TTF");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 10:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font11.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 11:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font12.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 12:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font13.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 13:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font14.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 14:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font15.TTF");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 15:
                // The middle entries follow the same three steps; only the asset name differs from
                // case to case.
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font16.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 16:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font17.TTF");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 17:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font18.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 18:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font19.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 19:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font20.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 20:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font21.TTF");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 21:
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font22.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            case 22:
                // Position 22 is the last mapped entry; a list with more than 23 fonts would send
                // its extra items to the default branch.
                this.activity.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/font23.ttf");
                this.editText.setTypeface(this.activity.currentTypeface);
                this.textView.setTypeface(this.activity.currentTypeface);
                return;
            // Unknown positions, including negative ones, leave the current typeface and both
            // views as they were.
            default:
                return;
        }
    }

    /**
     * Long presses on a font entry are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
