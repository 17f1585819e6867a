/*
 * A smooth scroller that takes its speed from its layout manager's scrollSpeed field and asks the
 * manager for the scroll direction.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class ScrollSpeedSmoothScroller extends LinearSmoothScroller {
    final ScrollSpeedLinearLayoutManger manager;

    ScrollSpeedSmoothScroller(ScrollSpeedLinearLayoutManger manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: a scrollSpeed of 3 on a density-2 screen gives 1.5, and larger
        // values scroll more slowly.
        return manager.scrollSpeed / displayMetrics.density;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return manager.computeScrollVectorForPosition(targetPosition);
    }

}
