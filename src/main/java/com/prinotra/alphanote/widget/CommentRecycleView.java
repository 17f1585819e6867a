/*
 * A RecyclerView that ignores touch input entirely, so it moves only when code scrolls it.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Comment strip that only scrolls under program control; touches go to the views behind it.
 */
public class CommentRecycleView extends RecyclerView {

    public CommentRecycleView(Context context) {
        super(context);
    }

    public CommentRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepts, so no gesture is ever taken away from its children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Consumes nothing, so every event passes on to the views underneath.
        return false;
    }
}
