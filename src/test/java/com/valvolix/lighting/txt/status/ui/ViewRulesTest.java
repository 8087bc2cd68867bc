/*
 * Robolectric tests of custom views on their own. Each view is placed in a 400×400 FrameLayout
 * that is measured and laid out by hand, then drawn into a bitmap so its pixels can be checked. ev
 * builds touch events with one or two fingers that are sent straight to the view or its host.
 * Listener callbacks are appended to log, which the tests compare and clear between steps.
 */
package com.valvolix.lighting.txt.status.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.valvolix.lighting.txt.status.ui.Class.FilterEffects;
import com.valvolix.lighting.txt.status.ui.Class.Lighting_Txt_Status_Palladium_TouchImageView;
import com.valvolix.lighting.txt.status.ui.Class.RecyclerItemClickListener;
import com.valvolix.lighting.txt.status.ui.Class.StickerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
    /**
     * Every test gets its own instance, so log starts empty.
     */
    Context ctx = RuntimeEnvironment.getApplication();
    List<String> log = new ArrayList<>();

    /**
     * Pointer ids run 0 to n−1, where n is half the number of coordinates; an odd trailing value
     * is ignored. Down time and event time are both the current uptime.
     */
    static MotionEvent ev(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties(); pp[i].id = i; pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords(); pc[i].x = xy[2 * i]; pc[i].y = xy[2 * i + 1]; pc[i].pressure = 1; pc[i].size = 1;
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static Bitmap solid(int w, int h, int c) { Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); b.eraseColor(c); return b; }

    /**
     * The bitmap takes the group's laid-out size, so host must run before draw.
     */
    static Bitmap draw(ViewGroup g) { Bitmap b = Bitmap.createBitmap(g.getWidth(), g.getHeight(), Bitmap.Config.ARGB_8888); g.draw(new Canvas(b)); return b; }

    /**
     * Measuring at exactly 400×400 and laying out gives the child a real size without attaching a
     * window.
     */
    FrameLayout host(View v) {
        FrameLayout f = new FrameLayout(ctx);
        f.addView(v, new FrameLayout.LayoutParams(-1, -1));
        f.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        f.layout(0, 0, 400, 400);
        return f;
    }

    @Test
    public void stickerDragPinchDelete() {
        StickerView s = new StickerView(ctx);
        // A 100×50 red sticker. The pixel checks below show it centred at (200,200), spanning x
        // 150–250 and y 175–225.
        s.setBitmap(solid(100, 50, Color.RED));
        s.setOperationListener(new StickerView.ElementListener() {
            public void onRemove() { log.add("remove"); }
            public void onSelect(StickerView v) { log.add("select"); }
            public void onMove(StickerView v) { log.add("move"); }
        });
        FrameLayout f = host(s);
        Bitmap b = draw(f);
        assertEquals(Color.RED, b.getPixel(200, 200));
        assertEquals(Color.RED, b.getPixel(152, 177));
        assertEquals(0, b.getPixel(148, 200));
        // A touch at (10,10) misses the sticker, so it is not consumed and no callback fires.
        assertFalse(f.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 10)));
        assertTrue(log.isEmpty());
        assertTrue(f.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 200, 200)));
        // A drag by (50,20) moves the centre to (250,220), so the box spans x 200–300 and y
        // 195–245. Hence (295,242) is red and (190,200) is clear.
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 250, 220));
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 250, 220));
        assertEquals(Arrays.asList("select", "move"), log);
        b = draw(f);
        assertEquals(Color.RED, b.getPixel(295, 242));
        assertEquals(0, b.getPixel(190, 200));
        // pinch: fingers 40 apart -> 80 apart about (250,220): sticker doubles to 200x100, centred at 250,220
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 230, 220));
        // The second finger's index is packed into the action bits, so the view sees pointer 1
        // going down.
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 230, 220, 270, 220));
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 210, 220, 290, 220));
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 210, 220, 290, 220));
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 210, 220));
        b = draw(f);
        // After doubling, the sticker spans x 150–350 and y 170–270, which the corner pixels
        // bracket.
        assertEquals(Color.RED, b.getPixel(152, 172));
        assertEquals(Color.RED, b.getPixel(348, 268));
        assertEquals(0, b.getPixel(355, 220));
        // rotate 90 degrees: fingers horizontal -> vertical about (250,220)
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 210, 220));
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 210, 220, 290, 220));
        // Both fingers stay 80 apart, so there is no scaling. Their line turns from horizontal to
        // vertical, which is 90 degrees. The gesture ends with CANCEL rather than UP.
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 250, 180, 250, 260));
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_CANCEL, 250, 180, 250, 260));
        b = draw(f);
        assertEquals(Color.RED, b.getPixel(250, 310)); // now 100 wide x 200 tall
        // Once rotated, the sticker is only 100 wide, x 200–300, so (320,220) is clear.
        assertEquals(0, b.getPixel(320, 220));
        // delete handle only in edit; top-left corner of the bitmap is now at (300,120)
        log.clear();
        // Outside edit mode, a tap on the corner where the handle would sit removes nothing.
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 300, 120));
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 300, 120));
        assertFalse(log.contains("remove"));
        s.setInEdit(true);
        b = draw(f);
        assertEquals(Color.RED, b.getPixel(300 - 10, 120 - 3)); // handle disc (outside sticker)
        log.clear();
        // A tap just outside the corner lands on the handle and fires exactly one remove.
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 302, 118));
        f.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 302, 118));
        assertEquals(Arrays.asList("remove"), log);
    }

    @Test
    public void touchImageZoomPan() {
        Lighting_Txt_Status_Palladium_TouchImageView v = new Lighting_Txt_Status_Palladium_TouchImageView(ctx);
        Bitmap img = solid(400, 400, Color.WHITE);
        // A 20×20 blue square at (100,100)–(120,120) on white gives zoom and pan a visible marker.
        new Canvas(img).drawRect(100, 100, 120, 120, paint(Color.BLUE));
        v.setImageBitmap(img);
        FrameLayout f = host(v);
        assertEquals(1f, v.getCurrentZoom(), 0);
        assertEquals(new PointF(0, 0), v.getTransForm());
        assertEquals(Color.BLUE, draw(f).getPixel(110, 110));
        // With panning off, a one-finger drag must leave the translation at (0,0).
        v.setPan(false);
        v.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 150, 100));
        assertEquals(new PointF(0, 0), v.getTransForm());
        // The fingers start 100 apart around (150,100) and spread to 200 apart around the same
        // midpoint, so zoom is 2. Translation is mid − 2·mid = (−150,−100).
        v.onTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        v.onTouchEvent(ev(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 100, 250, 100));
        v.onTouchEvent(ev(MotionEvent.ACTION_UP, 50, 100));
        assertEquals(2f, v.getCurrentZoom(), 1e-4);
        PointF t = v.getTransForm();
        assertEquals(-150f, t.x, 1e-3);
        assertEquals(-100f, t.y, 1e-3);
        // screen (70,120) -> bitmap ((70+150)/2, (120+100)/2) = (110,110): blue
        Bitmap b = draw(f);
        assertEquals(Color.BLUE, b.getPixel(70, 120));
        // Screen x 48 maps to bitmap (48+150)/2 = 99, just left of the square, so the pixel is
        // white.
        assertEquals(Color.WHITE, b.getPixel(70 - 22, 120));
        v.setPan(true);
        // With panning on, a drag of (+30,−10) moves the translation from (−150,−100) to
        // (−120,−110).
        v.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 130, 90));
        v.onTouchEvent(ev(MotionEvent.ACTION_UP, 130, 90));
        t = v.getTransForm();
        assertEquals(-120f, t.x, 1e-3);
        assertEquals(-110f, t.y, 1e-3);
        // zoom clamps at 1 at the low end
        v.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        v.onTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 100));
        // The fingers close from 200 apart to 20 apart, a factor of 0.1. From zoom 2 that would
        // give 0.2, but the result is held at 1.
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 190, 100, 210, 100));
        assertEquals(1f, v.getCurrentZoom(), 1e-4);
    }

    static Paint paint(int c) { Paint p = new Paint(); p.setColor(c); return p; }

    @Test
    public void recyclerClicks() {
        RecyclerView rv = new RecyclerView(ctx);
        // Five rows 50 px tall fit in the 400 px host, so all five are laid out as children.
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                TextView tv = new TextView(ctx); tv.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(tv) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { ((TextView) h.itemView).setText("" + i); }
            public int getItemCount() { return 5; }
        });
        rv.addOnItemTouchListener(new RecyclerItemClickListener(ctx, rv, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) { log.add("click" + position); }
            public void onItemLongClick(View view, int position) { log.add("long" + position); }
        }));
        FrameLayout f = host(rv);
        assertEquals(5, rv.getChildCount());
        // y = 75 falls in row 1, which spans 50–100. The idle delivers anything the click handling
        // posted.
        rv.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 75));
        rv.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 10, 75));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("click1"), log);
        log.clear();
        // y = 175 falls in row 3, which spans 150–200. Holding for 2 s on the looper clock passes
        // the long-press timeout, and the asserted log shows no click after the UP.
        rv.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 175));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rv.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 10, 175));
        assertEquals(Arrays.asList("long3"), log);
    }

    @Test
    public void filterPresetChangesTheColours() {
        ImageView image = new ImageView(ctx);
        image.setImageBitmap(solid(400, 400, Color.rgb(200, 60, 30)));
        FrameLayout f = host(image);
        int before = draw(f).getPixel(200, 200);
        FilterEffects.applyPreset0(image);
        int grey = draw(f).getPixel(200, 200);
        assertNotEquals(before, grey);
        // The first preset must turn the reddish pixel grey, with red and green within 2 of each
        // other.
        assertEquals(Color.red(grey), Color.green(grey), 2);
        // A second preset must change the already filtered pixel again.
        FilterEffects.applyPreset2(image);
        assertNotEquals(grey, draw(f).getPixel(200, 200));
    }
}
