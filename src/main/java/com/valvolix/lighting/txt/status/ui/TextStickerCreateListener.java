/*
 * Turns the text typed in the dialog into a movable sticker on the edit canvas. The text is
 * rendered through a TextView, captured as a bitmap, trimmed by the activity's cropToContent,
 * wrapped in an EditableTextItem and added to canvasFrame, after which the dialog closes.
 */
package com.valvolix.lighting.txt.status.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolix.lighting.txt.status.ui.Class.EditableTextItem;

class TextStickerCreateListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;
    final Dialog dialog;
    final EditText editText;
    final TextView textView;

    TextStickerCreateListener(Lighting_Txt_Status_Palladium_EditActivity activity, TextView textView, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.textView = textView;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.textView.setText(this.editText.getText().toString());
        // Empty text shows a toast and returns with the dialog still open, so the user can type
        // again.
        if (this.textView.getText().toString().isEmpty()) {
            Toast.makeText(this.activity, "First Create The Text Sticker", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageView img = new ImageView(this.activity);
        this.textView.buildDrawingCache();
        img.setImageBitmap(this.textView.getDrawingCache());
        // The drawing cache is placed in an ImageView and captured again through
        // captureViewBitmap. The static tempBitmap field of the edit activity ends up holding the
        // cropped result.
        Lighting_Txt_Status_Palladium_EditActivity.tempBitmap = Lighting_Txt_Status_Palladium_EditActivity.captureViewBitmap(img);
        Lighting_Txt_Status_Palladium_EditActivity.tempBitmap = this.activity.cropToContent(Lighting_Txt_Status_Palladium_EditActivity.tempBitmap);
        final EditableTextItem sticker = new EditableTextItem(this.activity);
        sticker.setBitmap(Lighting_Txt_Status_Palladium_EditActivity.tempBitmap);
        // -1 is MATCH_PARENT for both sides and 17 is Gravity.CENTER, so the sticker view fills
        // the frame and is centred in it.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1, 17);
        this.activity.canvasFrame.addView(sticker, lp);
        this.activity.selectTextItem(sticker);
        sticker.setOperationListener(new StickerOperationListener(this, sticker));
        this.dialog.dismiss();
    }
}
