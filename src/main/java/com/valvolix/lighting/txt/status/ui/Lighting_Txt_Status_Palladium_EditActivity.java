/*
 * Runs an image-editing screen with two parts: stickers and text, and a touch eraser. On the
 * sticker and text side, it shows the bitmap handed over from the crop screen, adds stickers and
 * text over it, and loads background and sticker lists from JSON web feeds in AsyncTasks. On the
 * eraser side, DrawTouchListener sends a one-finger gesture through startStroke, addStrokePoint
 * and redrawCurrentStroke, which erase pixels in drawingLayer. saveStroke then stores the path and
 * width on parallel undo lists of at most ten, and undo or redo replays them all through
 * redrawAllStrokes onto baseBitmap. onCreate must run initViews first, and setupLayout must size
 * the canvas before resetCanvas scales the source bitmap into it.
 */
package com.valvolix.lighting.txt.status.ui;

import com.squareup.picasso.Picasso;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;
import com.valvolix.lighting.txt.status.ui.Class.BackgroundGroup;
import com.valvolix.lighting.txt.status.ui.Class.BackgroundImage;
import com.valvolix.lighting.txt.status.ui.Class.EditableTextItem;
import com.valvolix.lighting.txt.status.ui.Class.FrameItem;
import com.valvolix.lighting.txt.status.ui.Class.JsonFetcher;
import com.valvolix.lighting.txt.status.ui.Class.Lighting_Txt_Status_Palladium_NetworkChangeReceiver;
import com.valvolix.lighting.txt.status.ui.Class.Lighting_Txt_Status_Palladium_TouchImageView;
import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;
import com.valvolix.lighting.txt.status.ui.Class.StickerView;
import com.valvolix.lighting.txt.status.pe.Class.Lighting_Txt_Status_Palladium_BrushImageView;
import com.valvolix.lighting.txt.status.pe.adapter.BackgroundGroupAdapter;
import com.valvolix.lighting.txt.status.pe.adapter.LocalFileAdapter;
import com.valvolix.lighting.txt.status.pe.adapter.StickerAdapter;
import com.valvolix.lighting.txt.status.pe.listener.EmptyTouchListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lighting_Txt_Status_Palladium_EditActivity extends AppCompatActivity {

    public static GridView backgroundGrid;
    /**
     * Holds the bitmap from the latest captureViewBitmap call, so each call replaces the one
     * before for every caller of this static field.
     */
    public static Bitmap cacheBitmap;
    public static Bitmap tempBitmap;
    /**
     * Draws into cacheBitmap, and captureViewBitmap rebuilds it together with that bitmap on every
     * call.
     */
    private static Canvas offscreenCanvas;
    public static ImageView selectedFrameView;
    /**
     * Holds the image shown in displayImage; onCreate takes it from the crop screen,
     * onActivityResult replaces it with a picked image, and cacheViewImage replaces it with a
     * snapshot of a view.
     */
    public static Bitmap savedBitmap;
    ImageView doneButton, sourceImageView;
    ImageView textEditorView;
    ImageView stickerView;
    ImageView textStickerView;
    ImageView galleryView;
    ArrayList<BackgroundGroup> backgroundGroups = new ArrayList<>();
    SeekBar sizeSeekBar;
    LinearLayout flipVerticalLayout, flipHorizontalLayout, eradicatorLayout, opacityLayout;
    LinearLayout stickerLayout;
    TextView displayText;
    ImageView flipVerticalView;
    ImageView hFlipView;
    ImageView eraserView;
    ImageView opacityView;
    ImageView displayImage;
    LinearLayout onlineStickerLayout;
    LinearLayout onlineBgLayout;
    LinearLayout textStickerLayout;
    LinearLayout galleryLayout;
    /**
     * strokeLimitReached turns true once a stroke has taken maxStrokes move points, and
     * strokeHasPixels turns true once any point of the stroke lands inside the bitmap; each
     * touch-down resets both.
     */
    boolean strokeLimitReached, strokeHasPixels;
    RecyclerView frameRecycler;
    RecyclerView stickerRecycler;
    RecyclerView textStickerRecycler;
    RecyclerView onlineStickerRecycler;
    Button backToOfflineButton;
    ArrayList<View> stickerViews = new ArrayList<>();
    Typeface currentTypeface;
    TextView toolbarTitle;
    FrameLayout canvasFrame;
    StickerAdapter frameAdapter;
    LocalFileAdapter localFileAdapter;
    BackgroundGroupAdapter backgroundGroupAdapter;
    /**
     * maxStrokes caps how many move points strokeCount counts per gesture, and brushOffset is the
     * vertical gap in screen pixels between the finger and the point that gets erased.
     */
    int maxStrokes = 20, brushOffset = 250;
    /**
     * Bounds the undo lists: once they hold this many strokes, saveStroke bakes the oldest into
     * baseBitmap, so that stroke can no longer be undone.
     */
    int maxUndoSteps = 10;
    /**
     * Sets the brush diameter in screen pixels; startStroke divides it by the zoom to get the
     * stroke width in bitmap pixels.
     */
    float brushSize = 70;
    ArrayList<FrameItem> frameItems = new ArrayList<>();
    SeekBar brushOffsetSeekBar, brushSizeSeekBar;
    StickerView selectedSticker;
    TextView optionLabel1, optionLabel2, optionLabel3, optionLabel4, optionLabel5, optionLabel6, optionLabel7, optionLabel8, optionLabel9, optionLabel10;
    EditableTextItem selectedTextItem;
    LinearLayout topBar;
    RelativeLayout imageViewContainer;
    LinearLayout backLayout, nextLayout;
    /**
     * baseBitmap is the image that every replay starts from, and drawingLayer is the copy that
     * strokes erase and touchImageView shows; drawingCanvas draws into drawingLayer.
     */
    Bitmap sourceBitmap, baseBitmap, previousBitmap, drawingLayer;
    ImageView redoButton, undoButton;
    Canvas drawingCanvas;
    Uri imageUri;
    final ArrayList<String> localFileNames = new ArrayList<>();
    Point screenSize;
    boolean hasImageContent;
    int canvasWidth, canvasHeight;
    Lighting_Txt_Status_Palladium_TouchImageView touchImageView;
    Lighting_Txt_Status_Palladium_BrushImageView brushView;

    BroadcastReceiver networkStatusReceiver = new NetworkStatusReceiver(this);
    Path currentPath;
    /**
     * Index i of undoStrokes pairs with index i of undoWidths, and the same holds for the redo
     * lists; every method that moves a path moves its width at the same index.
     */
    ArrayList<Path> undoStrokes = new ArrayList();
    ArrayList<Path> redoStrokes = new ArrayList();
    Vector<Integer> undoWidths = new Vector();
    Vector<Integer> redoWidths = new Vector();
    /**
     * Holds the width in bitmap pixels fixed at touch-down, so changing the brush size during a
     * stroke does not change that stroke.
     */
    int strokeWidth;
    int strokeCount;

    float touchX;
    float touchY;
    /**
     * Marks the touch mode: 0 means idle, 1 means a one-finger stroke is being drawn, and 2 means
     * a multi-finger gesture went to the zoomable view.
     */
    int touchState = 0;
    private BroadcastReceiver networkReceiver;

    /**
     * Commits currentPath and strokeWidth as the newest undo entry, then starts a fresh Path for
     * the next gesture.
     */
    private void saveStroke() {
        // When the list is full, the oldest stroke is drawn permanently into baseBitmap before it
        // is dropped, so later replays still show its erasure. For example, with ten stored
        // strokes, the eleventh bakes the first and leaves ten.
        if (this.undoStrokes.size() >= this.maxUndoSteps) {
            bakeFirstStroke();
            this.undoStrokes.remove(0);
            this.undoWidths.remove(0);
        }
        // An empty list means the undo button was off, so it is turned on for the first entry;
        // redo is turned off because a new stroke starts a new branch of history.
        if (this.undoStrokes.size() == 0) {
            this.undoButton.setEnabled(true);
            this.redoButton.setEnabled(false);
        }
        this.undoWidths.add(this.strokeWidth);
        this.undoStrokes.add(this.currentPath);
        this.currentPath = new Path();
    }

    /**
     * Draws the whole current path again after each move point. This adds no visible change where
     * the path was already drawn, because SRC with transparent writes the same result each time.
     */
    private void redrawCurrentStroke() {
        Paint paint = new Paint();
        paint.setStrokeWidth(this.strokeWidth);
        // A transparent colour with SRC mode writes transparent pixels, so every stroke
        // erases the image under it instead of adding colour.
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Draws only into drawingLayer; baseBitmap is untouched until the stroke is baked or
        // replayed.
        this.drawingCanvas.drawPath(this.currentPath, paint);
        this.touchImageView.invalidate();
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap and returns it, also storing it in the static
     * cacheBitmap.
     */
    public static Bitmap captureViewBitmap(View view) {
        // Renders the view into a new bitmap, measuring and laying it out first if it has no height yet
        if (view.getMeasuredHeight() <= 0) {
            // A view with no measured height yet is measured and laid out at its own size so that
            // draw has real bounds.
            view.measure(-2, -2);
            cacheBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            offscreenCanvas = new Canvas(cacheBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        } else {
            // A view that is already laid out is captured at its current width and height.
            cacheBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            offscreenCanvas = new Canvas(cacheBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        view.draw(offscreenCanvas);
        return cacheBitmap;
    }

    /**
     * Counts the point, moves the screen coordinate into bitmap space the same way startStroke
     * does, and extends currentPath with a straight segment.
     */
    private void addStrokePoint(Bitmap bitmap, float x, float y) {
        // Maps the touch point into bitmap coordinates and extends the current stroke
        if (this.strokeCount < this.maxStrokes) {

            this.strokeCount++;

            if (this.strokeCount == this.maxStrokes) {

                this.strokeLimitReached = true;
            }
        }

        float zoom = getCurrentZoom();
        // The brush circle is drawn brushOffset pixels above the finger, so the point being erased
        // is shifted up by the same amount.
        y -= this.brushOffset;
        PointF transForm = getTouchTransform();
        // Subtracts the view's pan offset and divides by the zoom. For example, touch x 500 with
        // transform x 100 at zoom 2 gives bitmap x 200, and touch y 900 with offset 250 and
        // transform y 50 gives (650 - 50) / 2 = 300.
        int pathX = (int) ((x - transForm.x) / zoom);
        int pathY = (int) ((y - transForm.y) / zoom);
        // Only a point strictly inside the bitmap counts; a point on the edge at 0 or outside does
        // not, and a stroke made only of such points is not saved on lift.
        if (!this.strokeHasPixels && pathX > 0 && pathX < bitmap.getWidth() && pathY > 0 && pathY < bitmap.getHeight()) {
            this.strokeHasPixels = true;
        }
        this.currentPath.lineTo(pathX, pathY);
    }

    /**
     * Takes edit mode off the previous sticker before giving it to the new one, so that at most
     * one sticker chosen through here is in edit mode.
     */
    private void selectSticker(StickerView stickerView) {
        if (this.selectedSticker != null) {
            this.selectedSticker.setInEdit(false);
        }
        this.selectedSticker = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Applies the same single-selection rule as selectSticker, for text items.
     */
    void selectTextItem(EditableTextItem editableTextItem) {
        if (this.selectedTextItem != null) {
            this.selectedTextItem.setInEdit(false);
        }
        this.selectedTextItem = editableTextItem;
        editableTextItem.setInEdit(true);
    }

    /**
     * Starts a stroke at the touch point shifted up by brushOffset and mapped into bitmap space.
     */
    private void startStroke(float x, float y) {
        float zoom = getCurrentZoom();
        y -= this.brushOffset;
        // Any new stroke drops the redo history, because those strokes no longer follow the
        // current state.
        if (this.redoStrokes.size() > 0) {
            clearRedoStrokes();
        }
        PointF transForm = getTouchTransform();
        this.currentPath.moveTo((int) ((x - transForm.x) / zoom), (int) ((y - transForm.y) / zoom));
        // Converts the screen-sized brush to bitmap pixels. For example, brushSize 70 at zoom 2
        // erases a 35 pixel wide line in the bitmap.
        this.strokeWidth = (int) (this.brushSize / zoom);
    }

    /**
     * Copies the view's drawing cache into savedBitmap. Any Throwable is only printed, and
     * savedBitmap then keeps its previous value.
     */
    void cacheViewImage(View view) {

        DateFormat.format("yyyy-MM-dd_hh:mms", new Date());
        try {
            view.setDrawingCacheEnabled(true);
            // The cache is copied with createBitmap before turning the cache off, so savedBitmap
            // does not depend on the view's cache bitmap.
            savedBitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap mirrored left to right: scaling x by -1 keeps the same width and
     * height, and filtering is on.
     */
    final Bitmap flipBitmapHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns a new bitmap mirrored top to bottom, by scaling y by -1 in the same way.
     */
    final Bitmap flipBitmapVertical(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Builds and shows the full-window text dialog, with a font list and a colour list that act on
     * its EditText and preview TextView.
     */
    void showTextDialog() {

        Dialog dialog = new Dialog(Lighting_Txt_Status_Palladium_EditActivity.this);
        View v = Lighting_Txt_Status_Palladium_EditActivity.this.getLayoutInflater().inflate(R.layout.lightingtxtstatus_palladium_edit_text_dialog, null, false);
        dialog.setContentView(v);
        // The dialog fills the whole window, and the transparent background removes the default
        // dialog frame.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // All four canvas views get listeners that share one EditTouchOwner, so they act on the
        // same object while the dialog is in use.
        EditTouchOwner touchOwner = new EditTouchOwner(this);
        canvasFrame.setOnTouchListener(new ClearEditTouchListener(touchOwner));
        displayImage.setOnTouchListener(new DismissEditTouchListener(touchOwner));
        displayText.setOnTouchListener(new EndEditTouchListener(touchOwner));
        selectedFrameView.setOnTouchListener(new ReleaseEditTouchListener(touchOwner));

        EditText editText = v.findViewById(R.id.edt_txt);
        Button button = v.findViewById(R.id.done_btn);
        TextView textView = v.findViewById(R.id.sticker_txt);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.style_recyclerview);
        RecyclerView recyclerView2 = (RecyclerView) v.findViewById(R.id.color_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setAdapter(new FontAdapter());
        recyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setAdapter(new ColorAdapter());
        recyclerView2.setLayoutManager(linearLayoutManager2);

        // Each list reports taps through RecyclerItemClickListener to a listener that holds the
        // dialog's EditText and preview text.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new FontSelectListener(this, editText, textView)));
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView2, new ColorSelectListener(this, editText, textView)));

        dialog.show();

        // The done button gets the preview, the input and the dialog, so its listener can build
        // the text sticker and close the dialog.
        button.setOnClickListener(new TextStickerCreateListener(this, textView, editText, dialog));


    }

    /**
     * Moves the newest redo stroke back onto the undo lists and replays everything. For example,
     * with three redo entries, the one at index 2 moves and two remain.
     */
    public void redoStroke() {
        int size = this.redoStrokes.size();
        if (size != 0) {
            // If this is the last redo entry, the button turns off before the list becomes empty.
            if (size == 1) {
                this.redoButton.setEnabled(false);
            }
            size--;
            this.undoStrokes.add(this.redoStrokes.remove(size));
            this.undoWidths.add(this.redoWidths.remove(size));
            if (!this.undoButton.isEnabled()) {
                this.undoButton.setEnabled(true);
            }
            redrawAllStrokes();
        }
    }

    /**
     * Empties both undo and redo histories and turns off both buttons; the bitmaps and currentPath
     * are left as they are.
     */
    public void clearAllStrokes() {
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.undoStrokes.clear();
        this.undoWidths.clear();
        this.redoStrokes.clear();
        this.redoWidths.clear();
    }

    /**
     * Drops only the redo history, keeping the undo lists.
     */
    public void clearRedoStrokes() {
        this.redoButton.setEnabled(false);
        this.redoStrokes.clear();
        this.redoWidths.clear();
    }

    /**
     * Scales sourceBitmap to fit the canvas size set in setupLayout, keeping its aspect ratio, and
     * returns a new mutable bitmap.
     */
    public Bitmap scaleSourceBitmap() {
        float width = this.sourceBitmap.getWidth();
        float height = this.sourceBitmap.getHeight();
        float scaledHeight;
        float scaledWidth;
        // Fit the longer side to the canvas; only a result no larger than the source gets drawn
        if (width > height) {
            scaledHeight = (this.canvasWidth * height) / width;
            scaledWidth = this.canvasWidth;
        } else {
            scaledHeight = this.canvasHeight;
            scaledWidth = (this.canvasHeight * width) / height;
        }
        // If fitting would enlarge the image, a copy of the original bitmap is returned unscaled,
        // so strokes baked into it leave the source alone, and hasImageContent is not set on this path.
        if (scaledWidth > width || scaledHeight > height) {
            return this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Bitmap createBitmap = Bitmap.createBitmap((int) scaledWidth, (int) scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        float scale = scaledWidth / width;
        Matrix matrix = new Matrix();
        // Centres the scaled image vertically inside the output; the offset is zero when the
        // scaled height is exactly height times scale. For the 2000x1000 case, scale 0.54 and (540
        // - 1000*0.54)/2 = 0.
        matrix.postTranslate(0.0f, (scaledHeight - (height * scale)) / 2.0f);
        matrix.preScale(scale, scale);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(this.sourceBitmap, matrix, paint);
        this.hasImageContent = true;
        return createBitmap;
    }

    /**
     * Rebuilds the eraser canvas from sourceBitmap: it frees the old layers, scales a new base,
     * copies it into a fresh drawingLayer shown by touchImageView, and clears both histories.
     */
    public void resetCanvas() {
        this.hasImageContent = false;
        // Recycling frees pixel memory, so neither field may be drawn after this point, which is
        // why both are set to null.
        if (this.previousBitmap != null) {
            this.previousBitmap.recycle();
            this.previousBitmap = null;
        }
        if (this.drawingLayer != null) {
            this.drawingLayer.recycle();
            this.drawingLayer = null;
        }
        this.drawingCanvas = null;
        this.baseBitmap = scaleSourceBitmap();
        this.drawingLayer = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.drawingCanvas = new Canvas(this.drawingLayer);
        // drawingLayer starts as an exact copy of the base, so erasing it never changes
        // baseBitmap.
        this.drawingCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
        this.touchImageView.setImageBitmap(this.drawingLayer);
        clearAllStrokes();
        // Pan is turned off so that one-finger touches draw rather than move the image.
        this.touchImageView.setPan(false);
        this.brushView.invalidate();
    }

    /**
     * Moves the newest undo stroke onto the redo lists and replays the rest, which brings back the
     * pixels that stroke had erased; strokes already baked into baseBitmap cannot come back.
     */
    public void undoStroke() {
        int size = this.undoStrokes.size();
        if (size != 0) {
            if (size == 1) {
                this.undoButton.setEnabled(false);
            }
            size--;
            this.redoStrokes.add(this.undoStrokes.remove(size));
            this.redoWidths.add(this.undoWidths.remove(size));
            if (!this.redoButton.isEnabled()) {
                this.redoButton.setEnabled(true);
            }
            redrawAllStrokes();
        }
    }

    /**
     * Unregisters both broadcast receivers in one try block, so an IllegalArgumentException from
     * the first call skips the second.
     */
    protected void unregisterNetworkReceiver() {
        try {
            unregisterReceiver(this.networkStatusReceiver);
            unregisterReceiver(this.networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the brush circle by the change in brushOffset. For example, going from 250 to 300 moves
     * centerY down 50 pixels.
     */
    public void updateBrushOffset() {
        this.brushView.centerY += this.brushOffset - this.brushView.offsetY;
        this.brushView.offsetY = this.brushOffset;
        this.brushView.invalidate();
    }

    /**
     * Sets the circle radius to half the brush diameter; for example, 70 gives 35.
     */
    public void updateBrushRadius() {
        this.brushView.outerRadius = this.brushSize / 2.0f;
        this.brushView.invalidate();
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel with alpha above zero, or null when no
     * such pixel exists; each pixel is read once with getPixel.
     */
    Bitmap cropToContent(Bitmap original) {
        // The bounds start inverted, with left and top beyond the image and right and bottom at
        // -1, so the first visible pixel sets all four.
        int left = original.getWidth();
        int top = original.getHeight();
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < original.getHeight(); y++) {
            for (int x = 0; x < original.getWidth(); x++) {
                if (((original.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < left || bottom < top) return null;
        // The bounds are inclusive, so one visible pixel at (3,5) gives left = right = 3, top =
        // bottom = 5, and a 1x1 result.
        return Bitmap.createBitmap(original, left, top, right - left + 1, bottom - top + 1);
    }


    /**
     * Places the brush circle at the raw finger position and records the current offset, so that
     * updateBrushOffset can later shift by the difference alone.
     */
    public void setBrushPosition(float x, float y) {
        this.brushView.offsetY = this.brushOffset;
        this.brushView.centerX = x;
        this.brushView.centerY = y;
        this.brushView.outerRadius = this.brushSize / 2.0f;
        this.brushView.invalidate();
    }

    /**
     * Adds a sticker built from a drawable resource, filling canvasFrame and chosen for editing at
     * once; its operations report to EditElementListener.
     */
    public void addStickerFromResource(int r) {
        displayImage.setOnTouchListener(new EmptyTouchListener());
        StickerView s = new StickerView(Lighting_Txt_Status_Palladium_EditActivity.this);
        s.setImageResource(r);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        canvasFrame.addView(s, p);
        stickerViews.add(s);
        selectSticker(s);
        s.setOperationListener(new EditElementListener(Lighting_Txt_Status_Palladium_EditActivity.this, s));
    }

    /**
     * Adds a sticker built from a bitmap in the same way as addStickerFromResource, but its
     * operations report to EditStickerListener.
     */
    public void addStickerBitmap(Bitmap b) {
        displayImage.setOnTouchListener(new EmptyTouchListener());
        StickerView s = new StickerView(Lighting_Txt_Status_Palladium_EditActivity.this);
        s.setBitmap(b);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        canvasFrame.addView(s, p);
        stickerViews.add(s);
        selectSticker(s);
        s.setOperationListener(new EditStickerListener(Lighting_Txt_Status_Palladium_EditActivity.this, s));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 123 carries the image as a content Uri, and request 12 carries a bitmap in the
        // "data" extra.
        if (requestCode == 123 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            imageUri = intent.getData();
            try {
                savedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
                // An image that cannot be read leaves the shown one in place.
                Toast.makeText(this, "Image Not Selected", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (requestCode != 12 || resultCode != RESULT_OK || intent == null || intent.getExtras() == null) {
            Toast.makeText(this, "Image Not Selected", Toast.LENGTH_SHORT).show();
            return;
        } else {
            savedBitmap = (Bitmap) intent.getExtras().get("data");
        }
        // Either branch that reaches here has set savedBitmap, and displayImage shows the new
        // image.
        displayImage.setImageBitmap(savedBitmap);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; because the dialog cannot be cancelled, only its two
        // buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new ExitDialogListener(this));
        builder.setNegativeButton("No", new DismissDialogListener(this));
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews, because findViewById searches it.
        setContentView(R.layout.lightingtxtstatus_palladium_activity_edit);
        initViews();
        toolbarTitle.setText("Edit Image");
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size));
        nextLayout.setBackgroundResource(2131165345);

        // Two receivers are registered here, one for system connectivity changes and one for the
        // "networkStatus" action; onDestroy unregisters both.
        this.networkReceiver = new Lighting_Txt_Status_Palladium_NetworkChangeReceiver();
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(this.networkStatusReceiver, new IntentFilter("networkStatus"));
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
        // The "sticker" extra is a file path; when present, the decoded file becomes a bitmap
        // sticker on the canvas.
        String offlineStickerPath = getIntent().getStringExtra("sticker");
        if (offlineStickerPath == null) {
            this.displayImage.setOnTouchListener(new EmptyTouchListener());
        } else {
            this.addStickerBitmap(BitmapFactory.decodeFile(offlineStickerPath));
            this.displayImage.setOnTouchListener(new EmptyTouchListener());
        }
        // The "bg_pass" extra is an image URL that Picasso loads into selectedFrameView.
        String onlineStickerUrl = getIntent().getStringExtra("bg_pass");
        if (onlineStickerUrl == null) {
            this.displayImage.setOnTouchListener(new EmptyTouchListener());
        } else {
            this.displayImage.setOnTouchListener(new EmptyTouchListener());
            Picasso.with(this).load(onlineStickerUrl).into(selectedFrameView);
        }
        // The picture to edit comes from the crop screen's static bitmap, and savedBitmap then
        // points to that same object.
        savedBitmap = Lighting_Txt_Status_Palladium_CropActivity.bitmap;
        this.displayImage.setImageBitmap(savedBitmap);
        this.displayImage.setOnTouchListener(new EmptyTouchListener());
        // Each tool button gets its own listener object holding this activity; what each does
        // lives in that listener class.
        this.stickerLayout.setOnClickListener(new StickerLayoutClickListener(this));
        this.galleryLayout.setOnClickListener(new GalleryClickListener(this));
        this.onlineStickerLayout.setOnClickListener(new ShowOnlineStickerPanelListener(this));
        this.onlineBgLayout.setOnClickListener(new ShowBackgroundPanelListener(this));
        this.backToOfflineButton.setOnClickListener(new BackgroundRetryClickListener(this));
        this.textStickerLayout.setOnClickListener(new ShowTextStickerPanelListener(this));
        this.textEditorView.setOnClickListener(new ShowTextPanelListener(this));
        this.opacityLayout.setOnClickListener(new ShowAlphaPanelListener(this));
        this.sizeSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        this.flipVerticalLayout.setOnClickListener(new FlipVerticalClickListener(this));
        this.flipHorizontalLayout.setOnClickListener(new FlipHorizontalClickListener(this));
        this.eradicatorLayout.setOnClickListener(new EraseModeClickListener(this));
        this.backLayout.setOnClickListener(new ExitDialogHolder(this));
        this.nextLayout.setOnClickListener(new NextClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkReceiver();
    }

    /**
     * Rebuilds drawingLayer from scratch: clears it, redraws baseBitmap, then replays every undo
     * stroke oldest first at its stored width.
     */
    public void redrawAllStrokes() {
        // Clearing first is needed, because erased pixels in drawingLayer would otherwise stay
        // gone after an undo.
        this.drawingCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        this.drawingCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
        for (int i = 0; i < this.undoStrokes.size(); i++) {
            int width = this.undoWidths.get(i);
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth(width);
            this.drawingCanvas.drawPath(this.undoStrokes.get(i), paint);
        }
        this.touchImageView.invalidate();
    }

    /**
     * Draws the oldest undo stroke, at index 0, straight into baseBitmap, so the erasure becomes
     * part of every later replay. saveStroke calls this just before it removes that entry.
     */
    public void bakeFirstStroke() {
        // baseBitmap must be mutable for this canvas; scaleSourceBitmap always returns a bitmap
        // made by createBitmap with a size or by copy with mutable set to true.
        Canvas canvas = new Canvas(this.baseBitmap);
        for (int i = 0; i < 1; i++) {
            int width = this.undoWidths.get(i);
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth(width);
            canvas.drawPath(this.undoStrokes.get(i), paint);
        }
    }

    /**
     * Looks up every view from the layout set in onCreate, and also fills the static
     * selectedFrameView and backgroundGrid fields.
     */
    public void initViews() {
        this.displayImage = (ImageView) findViewById(R.id.display_img);
        // touchImageView is the same object as displayImage cast to the zoomable type, so
        // display_img in the layout must be that class or this cast throws.
        this.touchImageView = (Lighting_Txt_Status_Palladium_TouchImageView) this.displayImage;
        selectedFrameView = (ImageView) findViewById(R.id.selected_frame);
        this.backLayout = (LinearLayout) findViewById(R.id.btn_back);
        this.nextLayout = (LinearLayout) findViewById(R.id.btn_next);
        this.textEditorView = (ImageView) findViewById(R.id.text_editor);
        this.stickerView = (ImageView) findViewById(R.id.sticker);
        this.textStickerView = (ImageView) findViewById(R.id.text_sticker);
        this.flipVerticalView = (ImageView) findViewById(R.id.v_flip);
        this.hFlipView = (ImageView) findViewById(R.id.h_flip);
        this.eraserView = (ImageView) findViewById(R.id.eraser);
        this.galleryView = (ImageView) findViewById(R.id.gallery_img);
        this.opacityView = (ImageView) findViewById(R.id.img_opacity);
        this.optionLabel1 = (TextView) findViewById(R.id.txtview1);
        this.optionLabel2 = (TextView) findViewById(R.id.txtview2);
        this.optionLabel3 = (TextView) findViewById(R.id.txtview3);
        this.optionLabel4 = (TextView) findViewById(R.id.txtview4);
        this.optionLabel5 = (TextView) findViewById(R.id.txtview5);
        this.optionLabel6 = (TextView) findViewById(R.id.txtview6);
        this.optionLabel7 = (TextView) findViewById(R.id.txtview7);
        this.optionLabel8 = (TextView) findViewById(R.id.txtview8);
        this.optionLabel9 = (TextView) findViewById(R.id.txtview9);
        this.optionLabel10 = (TextView) findViewById(R.id.txtview10);
        this.displayText = (TextView) findViewById(R.id.display_txt);
        this.toolbarTitle = (TextView) findViewById(R.id.toolbar_txt);
        this.sizeSeekBar = (SeekBar) findViewById(R.id.seekbar);
        this.backToOfflineButton = (Button) findViewById(R.id.btn_back_to_offline);
        this.frameRecycler = (RecyclerView) findViewById(R.id.recycler_frame);
        this.stickerRecycler = (RecyclerView) findViewById(R.id.recycler_sticker);
        this.textStickerRecycler = (RecyclerView) findViewById(R.id.recycler_text_sticker);
        this.onlineStickerRecycler = (RecyclerView) findViewById(R.id.online_sticker_recycler);
        backgroundGrid = (GridView) findViewById(R.id.background_recyclerMain);
        this.canvasFrame = (FrameLayout) findViewById(R.id.frame_img);
        this.stickerLayout = (LinearLayout) findViewById(R.id.sticker_layout);
        this.textStickerLayout = (LinearLayout) findViewById(R.id.text_sticker_layout);
        this.flipHorizontalLayout = (LinearLayout) findViewById(R.id.horizontal_flip_layout);
        this.eradicatorLayout = (LinearLayout) findViewById(R.id.eraser_layout);
        this.flipVerticalLayout = (LinearLayout) findViewById(R.id.verticle_flip_layout);
        this.opacityLayout = (LinearLayout) findViewById(R.id.opacity_layout);
        this.onlineStickerLayout = (LinearLayout) findViewById(R.id.online_sticker_layout);
        this.galleryLayout = (LinearLayout) findViewById(R.id.gallery_layout);
        this.onlineBgLayout = (LinearLayout) findViewById(R.id.online_bg_layout);
    }

    /**
     * Returns the zoomable view's pan offset, which the stroke methods subtract from screen
     * coordinates.
     */
    public PointF getTouchTransform() {
        return this.touchImageView.getTransForm();
    }

    public float getCurrentZoom() {
        return this.touchImageView.getCurrentZoom();
    }

    /**
     * Builds a "Select Picture" chooser that lists a separate GET_CONTENT image intent for each
     * app able to handle one.
     */
    public Intent createImageChooserIntent() {
        List<Intent> list = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            Intent appIntent = new Intent(intent);
            appIntent.setPackage(resolveInfo.activityInfo.packageName);
            list.add(appIntent);
        }
        // The last app's intent becomes the chooser's main intent and the rest go in as initial
        // intents; this expects at least one matching app, since an empty list makes get(-1)
        // throw.
        Intent lastIntent = list.get(list.size() - 1);
        list.remove(list.size() - 1);
        Intent createChooser = Intent.createChooser(lastIntent, "Select Picture");
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", list.toArray(new Parcelable[list.size()]));
        return createChooser;
    }

    /**
     * Sizes the image area and wires the undo, redo, drawing and brush controls; canvasWidth and
     * canvasHeight set here are what scaleSourceBitmap fits to.
     */
    public void setupLayout() {
        // The image area gets the screen height minus the top bar; for example, 1920 - 150 = 1770
        // pixels.
        this.imageViewContainer.getLayoutParams().height = this.screenSize.y - this.topBar.getLayoutParams().height;
        this.canvasWidth = this.screenSize.x;
        this.canvasHeight = this.imageViewContainer.getLayoutParams().height;
        this.undoButton.setOnClickListener(new UndoClickListener(this));
        this.redoButton.setOnClickListener(new RedoClickListener(this));
        this.touchImageView.setOnTouchListener(new DrawTouchListener());
        // The size slider stores brushSize - 20, so the range 0 to 150 covers diameters 20 to 170,
        // and the starting 70 shows as 50.
        this.brushSizeSeekBar.setMax(150);
        this.brushSizeSeekBar.setProgress((int) (this.brushSize - 20.0f));
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener());
        // The offset slider runs from 0 to 350 pixels and starts at the current brushOffset (250).
        this.brushOffsetSeekBar.setMax(350);
        this.brushOffsetSeekBar.setProgress(this.brushOffset);
        this.brushOffsetSeekBar.setOnSeekBarChangeListener(new BrushOffsetSeekListener());
    }

    /**
     * Shows one colour swatch per entry of ApiUrls.colorCodes, parsed after a "#" prefix;
     * Color.parseColor throws IllegalArgumentException on a code it cannot read.
     */
    private class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {

        @Override
        public ColorHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ColorHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lightingtxtstatus_palladium_color_img, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ColorHolder colorHolder, int i) {
            colorHolder.colorPreview.setBackgroundColor(Color.parseColor("#" + ApiUrls.colorCodes[i]));
        }

        @Override
        public int getItemCount() {
            return ApiUrls.colorCodes.length;
        }

        public class ColorHolder extends RecyclerView.ViewHolder {
            ImageView colorPreview;

            public ColorHolder(View view) {
                super(view);
                this.colorPreview = (ImageView) view.findViewById(R.id.img1);
            }
        }
    }

    /**
     * Lists 23 font previews, with position i loading the (i + 1)th font file from assets on every
     * bind.
     */
    private class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
        private FontAdapter() {
        }

        @Override
        public FontHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FontHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lightingtxtstatus_palladium_text_style, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(FontHolder fontHolder, int i) {
            switch (i) {
                case 0:
                    // Each bind also writes the activity's currentTypeface field, so that field
                    // holds whichever font was bound last.
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
                    break;
                case 1:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                    break;
                case 2:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                    break;
                case 3:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
                    break;
                case 4:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font5.TTF");
                    break;
                case 5:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font6.TTF");
                    break;
                case 6:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font7.otf");
                    break;
                case 7:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                    break;
                case 8:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font9.ttf");
                    break;
                case 9:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font10.TTF");
                    break;
                case 10:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font11.ttf");
                    break;
                case 11:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font12.ttf");
                    break;
                case 12:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font13.ttf");
                    break;
                case 13:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font14.ttf");
                    break;
                case 14:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font15.TTF");
                    break;
                case 15:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font16.ttf");
                    break;
                case 16:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font17.TTF");
                    break;
                case 17:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font18.ttf");
                    break;
                case 18:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font19.ttf");
                    break;
                case 19:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font20.ttf");
                    break;
                case 20:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font21.TTF");
                    break;
                case 21:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font22.ttf");
                    break;
                case 22:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font23.ttf");
                    break;
                // getItemCount returns 23, so only cases 0 to 22 occur, and the default case is
                // never reached.
                default:
                    return;
            }
            fontHolder.fontPreview.setTypeface(currentTypeface);
        }

        @Override
        public int getItemCount() {
            return 23;
        }

        public class FontHolder extends RecyclerView.ViewHolder {
            TextView fontPreview;

            public FontHolder(View view) {
                super(view);
                this.fontPreview = (TextView) view.findViewById(R.id.text);
            }
        }
    }

    /**
     * Returns true as soon as any network the ConnectivityManager reports is in the CONNECTED
     * state; it returns false when there is no manager, no list or no connected entry.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] infoAvailableNetworks = cm.getAllNetworkInfo();
            if (infoAvailableNetworks != null) {
                for (int i = 0; i < infoAvailableNetworks.length; i++) {
                    if (infoAvailableNetworks[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows a blocking progress dialog while it empties frameItems, first on the UI thread and
     * again in the background when a network is connected.
     */
    class StickerResetTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        StickerResetTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(Lighting_Txt_Status_Palladium_EditActivity.this);
            this.progressDialog.setMessage("Data Are Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            Lighting_Txt_Status_Palladium_EditActivity.this.frameItems.clear();
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            if (Lighting_Txt_Status_Palladium_EditActivity.this.isNetworkConnected()) {
                Lighting_Txt_Status_Palladium_EditActivity.this.frameItems.clear();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Clears the background groups and, when online, starts BackgroundFetchTask. The progress
     * dialog closes without waiting for that task to finish.
     */
    class BackgroundLoadTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        BackgroundLoadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(Lighting_Txt_Status_Palladium_EditActivity.this);
            this.progressDialog.setMessage("Data Are Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            Lighting_Txt_Status_Palladium_EditActivity.this.backgroundGroups.clear();
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            if (Lighting_Txt_Status_Palladium_EditActivity.this.isNetworkConnected()) {
                Lighting_Txt_Status_Palladium_EditActivity.this.backgroundGroups.clear();
                new BackgroundFetchTask().execute(new Void[0]);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Downloads the background feed and turns each "data" entry into a BackgroundGroup holding its
     * name and a list of banner and thumbnail URLs from "img_data".
     */
    public class BackgroundFetchTask extends AsyncTask<Void, Void, Void> {
        final Lighting_Txt_Status_Palladium_EditActivity editActivity = Lighting_Txt_Status_Palladium_EditActivity.this;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            // A null result means the fetch failed, and a network toast is posted to the UI thread
            // instead.
            String json = new JsonFetcher().fetch(ApiUrls.backgroundUrl);
            if (json != null) {
                try {
                    JSONArray dataArray = new JSONObject(json).getJSONArray("data");
                    // Groups are added one at a time, so a JSONException partway through keeps the
                    // groups parsed before it, then posts a server-busy toast.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        String name = dataObject.getString("name");
                        JSONArray imageArray = dataObject.getJSONArray("img_data");
                        ArrayList<BackgroundImage> images = new ArrayList<>();
                        for (int j = 0; j < imageArray.length(); j++) {
                            JSONObject imageObject = imageArray.getJSONObject(j);
                            String banner = imageObject.getString("img_banner");
                            String thumb = imageObject.getString("img_thumb");
                            images.add(new BackgroundImage(banner, thumb));
                        }
                        Lighting_Txt_Status_Palladium_EditActivity.this.backgroundGroups.add(new BackgroundGroup(name, images));
                    }
                } catch (JSONException unused) {
                    runOnUiThread(new ServerBusyToast(this));
                }
            } else {
                runOnUiThread(new NetworkCheckToast(this));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // onPostExecute runs on the UI thread, where the grid adapter learns about the new
            // groups even if parsing failed.
            Lighting_Txt_Status_Palladium_EditActivity.this.backgroundGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Downloads the sticker feed and appends one FrameItem per "data" entry, passing zip_url,
     * img_thumb, name and img_banner in that order.
     */
    class FrameLoadTask extends AsyncTask<Void, Void, Void> {
        final Lighting_Txt_Status_Palladium_EditActivity editActivity = Lighting_Txt_Status_Palladium_EditActivity.this;

        FrameLoadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            // Every path returns null; the result type carries nothing, and failures are reported
            // only through the toasts posted with runOnUiThread.
            String json = new JsonFetcher().fetch(ApiUrls.stickerUrl);
            if (json != null) {
                try {
                    JSONArray dataArray = new JSONObject(json).getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        Lighting_Txt_Status_Palladium_EditActivity.this.frameItems.add(new FrameItem(dataObject.getString("zip_url"), dataObject.getString("img_thumb"), dataObject.getString("name"), dataObject.getString("img_banner")));
                    }
                    return null;
                } catch (JSONException unused) {
                    runOnUiThread(new ServerBusyRetryToast(this));
                    return null;
                }
            } else {
                runOnUiThread(new ServerDisconnectedToast(this));
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // The sticker adapter refreshes on the UI thread after each run, whatever the outcome.
            Lighting_Txt_Status_Palladium_EditActivity.this.frameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the offset slider's value to brushOffset straight away and moves the circle. The new
     * offset also shifts any further points of a stroke already in progress, because
     * addStrokePoint reads it on every move.
     */
    private class BrushOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        BrushOffsetSeekListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Lighting_Txt_Status_Palladium_EditActivity.this.brushOffset = progress;
            Lighting_Txt_Status_Palladium_EditActivity.this.updateBrushOffset();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Maps slider progress to brush diameter by adding 20, so 50 gives 70, and resizes the circle;
     * a stroke in progress keeps the width fixed at its touch-down.
     */
    public class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        BrushSizeSeekListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Lighting_Txt_Status_Palladium_EditActivity.this.brushSize = progress + 20.0f;
            Lighting_Txt_Status_Palladium_EditActivity.this.updateBrushRadius();
        }
    }

    /**
     * Runs the eraser gesture. One finger draws in state 1 and is saved on lift when it touched
     * the bitmap; extra fingers before the point limit cancel the stroke and go to the zoomable
     * view in state 2. It returns true for every event, so it handles them all.
     */
    class DrawTouchListener implements View.OnTouchListener {
        DrawTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // After maxStrokes move points, strokeLimitReached keeps the event on this drawing
            // branch even with several fingers down, so a long stroke is not cancelled.
            if (motionEvent.getPointerCount() == 1 || strokeLimitReached) {

                if (action == MotionEvent.ACTION_DOWN) {
                    strokeHasPixels = false;
                    // The down event is also passed to the zoomable view, so it can start tracking
                    // the gesture.
                    touchImageView.onTouchEvent(motionEvent);
                    touchState = 1;
                    strokeCount = 0;
                    strokeLimitReached = false;
                    startStroke(motionEvent.getX(), motionEvent.getY());
                    setBrushPosition(motionEvent.getX(), motionEvent.getY());
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Move events draw only in state 1, so a gesture that became multi-touch stops
                    // erasing until the next touch-down.
                    if (touchState == 1) {
                        touchX = motionEvent.getX();
                        touchY = motionEvent.getY();
                        setBrushPosition(touchX, touchY);
                        addStrokePoint(drawingLayer, touchX, touchY);
                        redrawCurrentStroke();
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    // A lift saves the stroke only if it was a drawing gesture and some point
                    // landed inside the bitmap; either way the counters reset for the next
                    // gesture.
                    if (touchState == 1 && strokeHasPixels) {
                        saveStroke();
                    }
                    strokeLimitReached = false;
                    strokeCount = 0;
                    touchState = 0;
                }
            } else {
                // A second finger cancels the stroke in progress and hands the gesture to the zoomable view
                if (strokeCount > 0) {
                    // Replaying from the saved strokes removes what the cancelled stroke had
                    // already erased, and resetting the path discards its points.
                    redrawAllStrokes();
                    currentPath.reset();
                    strokeCount = 0;
                }
                touchImageView.onTouchEvent(motionEvent);
                touchState = 2;
            }
            // This runs after both branches, so a lift that ends a multi-touch gesture also
            // returns the state to idle.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                touchState = 0;
            }
            return true;
        }
    }

}
