/*
 * Layout manager that routes every smoothScrollToPosition through its own scroller, which it
 * builds from this manager and the RecyclerView's context.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scrolls run at scrollSpeed milliseconds per pixel (before
 * density), slower than the default.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private final Context context;
    /**
     * Holds 0.03 until initScrollSpeed runs, then density times 0.3, for example 0.9 at density 3.
     */
    float scrollSpeed = 0.03f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }

    public void initScrollSpeed() {
        scrollSpeed = context.getResources().getDisplayMetrics().density * 0.3f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The state argument is unused; the scroller gets only a target position before it starts.
        LinearSmoothScroller scroller = new ScrollSpeedSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
