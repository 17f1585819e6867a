/*
 * A ViewPager that adds nothing: its two constructors, one for code and one for inflation from a
 * layout with attributes, just pass to the superclass.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the photo preview screens.
 */
public class ImageSelectorViewPager extends ViewPager {

    public ImageSelectorViewPager(Context context) {
        super(context);
    }

    public ImageSelectorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
