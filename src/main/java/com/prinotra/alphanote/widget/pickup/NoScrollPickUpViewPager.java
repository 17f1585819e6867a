/*
 * Adds nothing to NoScrollViewPager: both constructors hand their arguments straight up, so this
 * pager behaves exactly as its parent does, under a type of its own.
 */
package com.prinotra.alphanote.widget.pickup;

import android.content.Context;
import android.util.AttributeSet;

import com.prinotra.alphanote.widget.NoScrollViewPager;

/**
 * The pick-up pager: a finger on a page draws, so pages change only through the seek bar and the
 * arrows.
 */
public class NoScrollPickUpViewPager extends NoScrollViewPager {

    public NoScrollPickUpViewPager(Context context) {
        super(context);
    }

    public NoScrollPickUpViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
