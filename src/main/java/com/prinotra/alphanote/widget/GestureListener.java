/*
 * Maps gestures detected on HorizontalListView onto the list. Down and fling go straight to the
 * view's own handlers. Scroll adds the distance to nextX under the view's lock and requests
 * layout. Long press and single tap find the child under the touch by screen bounds and call the
 * view's item listeners. The position passed is always leftViewIndex + 1 + child index, with the
 * adapter id looked up for that same position.
 */
package com.prinotra.alphanote.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    GestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Raw screen coordinates are compared with the child's on-screen bounds, so offsets of every
     * parent are included. Example: a child at screen x=200 and 100 wide holds raw x from 200 up
     * to 299.
     */
    private boolean isTouchInView(MotionEvent e, View child) {
        Rect viewRect = new Rect();
        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);
        int left = childPosition[0];
        int right = left + child.getWidth();
        int top = childPosition[1];
        int bottom = top + child.getHeight();
        viewRect.set(left, top, right, bottom);

        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return listView.onDown(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {

        int childCount = listView.getChildCount();
        // The first child whose bounds hold the touch wins, and the loop stops even if there is no
        // listener.
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (listView.onItemLongClickListener != null) {
                    listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        synchronized (listView) {
            // distanceX from GestureDetector is the old position minus the new one, so dragging
            // left adds to nextX. The int cast drops the fractional part of each event.
            listView.nextX += (int) distanceX;
        }
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // For a hit, both the click and the selected listeners fire, in that order. The tap is
        // reported as handled even when no child was hit.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (listView.onItemClickListener != null) {
                    listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                if (listView.onItemSelectedListener != null) {
                    listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        return true;
    }
}
