/*
 * Stand-in for UltimateRecyclerView (served only without the members the app calls): called members only.
 */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Reports a tap on a row (down and up on the same spot) with the row's adapter position. The
 * touch still goes on to the row itself. Long presses are not detected.
 */
public class ItemTouchListenerAdapter implements RecyclerView.OnItemTouchListener {
    public interface RecyclerViewOnItemClickListener {
        void onItemClick(RecyclerView parent, View clickedView, int position);

        void onItemLongClick(RecyclerView parent, View clickedView, int position);
    }

    private final RecyclerViewOnItemClickListener listener;
    private float downX, downY;

    public ItemTouchListenerAdapter(RecyclerView recyclerView, RecyclerViewOnItemClickListener listener) {
        // Null arguments are not checked and recyclerView is not kept here, while the library
        // throws IllegalArgumentException on either null and builds a GestureDetector from
        // recyclerView's context.
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
            View row = parent.findChildViewUnder(e.getX(), e.getY());
            int position = row == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(row);
            if (position != RecyclerView.NO_POSITION && Math.abs(e.getX() - downX) <= slop
                    && Math.abs(e.getY() - downY) <= slop) {
                listener.onItemClick(parent, row, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView parent, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
