/*
 * Forwards a text sticker's remove and select callbacks to the edit activity, which it reaches
 * through the listener that created the sticker.
 */
package com.valvolix.lighting.txt.status.ui;

import com.valvolix.lighting.txt.status.ui.Class.EditableTextItem;
import com.valvolix.lighting.txt.status.ui.Class.EditableTextItem.StickerOperationCallback;

class StickerOperationListener implements StickerOperationCallback {
    final EditableTextItem sticker;
    final TextStickerCreateListener parentListener;

    StickerOperationListener(TextStickerCreateListener parentListener, EditableTextItem editableTextItem) {
        this.parentListener = parentListener;
        this.sticker = editableTextItem;
    }

    @Override
    public void onStickerMoved(EditableTextItem editableTextItem) {
    }

    @Override
    public void removeSticker() {
        // Removes the sticker this callback was built for, not whichever item is currently
        // selected.
        this.parentListener.activity.canvasFrame.removeView(this.sticker);
    }

    @Override
    public void selectSticker(EditableTextItem editableTextItem) {
        // Requires selectedTextItem to be set already. The old item leaves edit mode before the
        // new one is stored and enters it, so the two are never both in edit mode after this call.
        this.parentListener.activity.selectedTextItem.setInEdit(false);
        this.parentListener.activity.selectedTextItem = editableTextItem;
        this.parentListener.activity.selectedTextItem.setInEdit(true);
    }
}
