/*
 * Handles the eraser tool of the edit screen: it swaps the main image's touch listener, hides the
 * other tool panels and labels, and resets the toolbar icons. If a gallery picture has been
 * chosen, it then opens a full-screen dialog and rebinds the activity's erase fields to that
 * dialog's views. The dialog starts from the static savedBitmap. Its Done button copies
 * drawingLayer back into savedBitmap and the main image, and dismissing the dialog points
 * touchImageView back at displayImage. Without a saved picture, only a toast is shown.
 */
package com.valvolix.lighting.txt.status.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.valvolix.lighting.txt.status.pe.Class.Lighting_Txt_Status_Palladium_BrushImageView;
import com.valvolix.lighting.txt.status.ui.Class.Lighting_Txt_Status_Palladium_TouchImageView;
import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

class EraseModeClickListener implements View.OnClickListener {
    final Lighting_Txt_Status_Palladium_EditActivity activity;

    EraseModeClickListener(Lighting_Txt_Status_Palladium_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // This first swap happens even when no picture is chosen; the later one inside the else
        // branch runs only when the dialog opens.
        activity.displayImage.setOnTouchListener(new EmptyTouchListener());

        activity.frameRecycler.setVisibility(View.GONE);
        activity.textStickerRecycler.setVisibility(View.GONE);
        activity.stickerRecycler.setVisibility(View.GONE);
        activity.backgroundGrid.setVisibility(View.GONE);
        activity.sizeSeekBar.setVisibility(View.GONE);
        activity.backToOfflineButton.setVisibility(View.GONE);
        activity.onlineStickerRecycler.setVisibility(View.GONE);

        // Fixed drawable ids for all eight toolbar icons. Compared with
        // FlipHorizontalClickListener, only hFlipView and eraserView get different ids; the other
        // six match.
        activity.stickerView.setImageResource(2131165379);
        activity.galleryView.setImageResource(2131165387);
        activity.textStickerView.setImageResource(2131165469);
        activity.textEditorView.setImageResource(2131165396);
        activity.opacityView.setImageResource(2131165346);
        activity.flipVerticalView.setImageResource(2131165399);
        activity.hFlipView.setImageResource(2131165388);
        activity.eraserView.setImageResource(2131165358);

        activity.optionLabel1.setVisibility(View.GONE);
        activity.optionLabel2.setVisibility(View.GONE);
        activity.optionLabel3.setVisibility(View.GONE);
        activity.optionLabel4.setVisibility(View.GONE);
        activity.optionLabel5.setVisibility(View.GONE);
        activity.optionLabel6.setVisibility(View.GONE);
        activity.optionLabel7.setVisibility(View.GONE);
        activity.optionLabel8.setVisibility(View.GONE);
        activity.optionLabel9.setVisibility(View.GONE);
        // Only the tenth label stays visible; the flip handler shows the ninth instead.
        activity.optionLabel10.setVisibility(View.VISIBLE);

        // savedBitmap is static and shared with the flip, exit and Done handlers; null means there
        // is no picture to erase.
        if (Lighting_Txt_Status_Palladium_EditActivity.savedBitmap == null) {
            Toast.makeText(activity, "Gallery Image are Not Selected,First Select the Gallery Image", Toast.LENGTH_SHORT).show();
        } else {


            final Dialog dialog = new Dialog(activity);
            // Tools and the opacity bar act on the main image again once this dialog closes.
            dialog.setOnDismissListener(d -> activity.touchImageView = (Lighting_Txt_Status_Palladium_TouchImageView) activity.displayImage);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.lightingtxtstatus_palladium_activity_erase, null, false);
            dialog.setContentView(dialogView);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // These are bound to the activity's fields ahead of the setup calls below. The dismiss
            // listener restores only touchImageView, so the other fields keep pointing at this
            // dialog's views after it closes.
            activity.touchImageView = (Lighting_Txt_Status_Palladium_TouchImageView) dialogView.findViewById(R.id.drawingImageView);
            activity.brushView = (Lighting_Txt_Status_Palladium_BrushImageView) dialogView.findViewById(R.id.brushContainingView);
            activity.topBar = (LinearLayout) dialogView.findViewById(R.id.ll_top_bar);
            activity.imageViewContainer = (RelativeLayout) dialogView.findViewById(R.id.rlImageViewContainer);
            activity.undoButton = (ImageView) dialogView.findViewById(R.id.iv_undo);
            activity.redoButton = (ImageView) dialogView.findViewById(R.id.iv_redo);
            activity.doneButton = (ImageView) dialogView.findViewById(R.id.iv_done);
            activity.brushOffsetSeekBar = (SeekBar) dialogView.findViewById(R.id.sb_offset);
            activity.brushSizeSeekBar = (SeekBar) dialogView.findViewById(R.id.sb_width);


            activity.sourceImageView = (ImageView) dialogView.findViewById(R.id.brush_imgviw);
            activity.displayImage.setOnTouchListener(new EmptyTouchListener());
            activity.currentPath = new Path();
            // screenSize receives the display size in pixels, and its centre is where the brush
            // starts. For example, a 1080x1920 display puts the brush at (540, 960).
            Display display = activity.getWindowManager().getDefaultDisplay();
            activity.screenSize = new Point();
            display.getSize(activity.screenSize);
            activity.setupLayout();
            activity.sourceImageView.setImageBitmap(Lighting_Txt_Status_Palladium_EditActivity.savedBitmap);
            Drawable testImageDrawable = activity.sourceImageView.getDrawable();
            // Read back from the ImageView just filled with savedBitmap, so the cast relies on
            // setImageBitmap having installed a BitmapDrawable.
            activity.sourceBitmap = ((BitmapDrawable) testImageDrawable).getBitmap();
            activity.resetCanvas();
            activity.setBrushPosition(activity.screenSize.x / 2, activity.screenSize.y / 2);
            dialog.show();
            // Attached after show. The Done listener receives this object so it can reach the
            // activity through owner.
            activity.doneButton.setOnClickListener(new RestoreAndDismissClickListener(this, dialog));
        }
    }
}
