/*
 * Turns a single tap on a RecyclerView row into an onItemClick call with the tapped view and its
 * layout position. RecyclerView passes each touch event to onInterceptTouchEvent, which feeds it
 * to a GestureDetector. The detector reports true only on the finger lift that ends a single tap,
 * and only then is the callback fired and the gesture claimed.
 */
package com.synerio.wohenhao.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener listener;
    private boolean isLongPressed = false;
    private boolean isMoved = false;
    private long downTime;
    private int downX, downY, touchSlop;
    private boolean isScrolling = false;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Returning true from onSingleTapUp makes gestureDetector.onTouchEvent return true for the
        // lifting event of a tap; scrolls and long presses give false.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }
    GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        View childView = rv.findChildViewUnder(event.getX(), event.getY());
        boolean isbackTap = false;
        // Child and listener are checked first, so events over empty space never reach the
        // detector.
        if ((childView != null) && (listener != null) && gestureDetector.onTouchEvent(event)) {
            listener.onItemClick(childView, rv.getChildLayoutPosition(childView));
            isbackTap = true;
        }
        return isbackTap;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }
}
