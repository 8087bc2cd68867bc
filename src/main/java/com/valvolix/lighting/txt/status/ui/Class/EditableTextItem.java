package com.valvolix.lighting.txt.status.ui.Class;

import android.content.Context;

/**
 * A sticker view for text: it shows a bitmap of the rendered text and behaves like any sticker,
 * but reports to a StickerOperationCallback instead of an ElementListener.
 */
public class EditableTextItem extends StickerView {

    /**
     * Receives what the user does to one text sticker.
     */
    public interface StickerOperationCallback {
        void onStickerMoved(EditableTextItem editableTextItem);

        void removeSticker();

        void selectSticker(EditableTextItem editableTextItem);
    }

    /**
     * This may be null; the dispatch methods then do nothing.
     */
    StickerOperationCallback operationCallback;

    public EditableTextItem(Context context) {
        super(context);
    }

    public void setOperationListener(StickerOperationCallback operationCallback) {
        this.operationCallback = operationCallback;
    }

    @Override
    protected void dispatchRemove() {
        if (this.operationCallback != null) {
            // removeSticker is not told which sticker is meant, so the callback has to track that
            // itself, e.g. from selectSticker.
            this.operationCallback.removeSticker();
        }
    }

    @Override
    protected void dispatchSelect() {
        if (this.operationCallback != null) {
            this.operationCallback.selectSticker(this);
        }
    }

    @Override
    protected void dispatchMove() {
        if (this.operationCallback != null) {
            this.operationCallback.onStickerMoved(this);
        }
    }
}
