package com.valvolix.lighting.txt.status.ui.Class;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on a RecyclerView's items into callbacks with the item view and its
 * adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Receives the item taps and long presses of one list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    final OnItemClickListener callback;
    final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener callback) {
        this.callback = callback;
        // The detector's listener gets the same list and callback, so taps and long presses reach
        // the same receiver.
        this.gestureDetector = new GestureDetector(context, new ItemGestureListener(recyclerView, callback));
    }

    /**
     * Feeds every touch to the gesture detector; a completed single tap on an item is reported and
     * consumed, anything else goes on to the list as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Evaluation order matters: events between items, or with no callback set, never reach the
        // detector. Only a tap's up event makes it return true, through onSingleTapUp.
        if (child != null && this.callback != null && this.gestureDetector.onTouchEvent(motionEvent)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // A child that is being removed has no adapter position any more.
            if (position != RecyclerView.NO_POSITION) {
                this.callback.onItemClick(child, position);
                return true;
            }
        }
        // Returning false leaves the event to the RecyclerView, so scrolling and item views work
        // as usual.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Claims single taps (so the detector reports them) and reports long presses on the item under
     * the finger.
     */
    static class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        final RecyclerView recyclerView;
        final OnItemClickListener callback;

        ItemGestureListener(RecyclerView recyclerView, OnItemClickListener callback) {
            this.recyclerView = recyclerView;
            this.callback = callback;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Returning true is what makes GestureDetector.onTouchEvent report a single tap's up
            // event as handled.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            // A long press fires while the finger is still down, so it is reported from here
            // rather than from an intercepted event.
            View child = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (child != null && this.callback != null) {
                int position = this.recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    this.callback.onItemLongClick(child, position);
                }
            }
        }
    }
}
