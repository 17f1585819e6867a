/*
 * A ViewPager with swipe paging off by default. While noScroll is true, both touch hooks return
 * false, so the pager neither intercepts drags from its children nor consumes touches. Pages then
 * change only through setCurrentItem, and setNoScroll(false) restores normal swiping.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    private boolean noScroll = true;


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }

    }


    /**
     * These overrides only delegate to ViewPager, so programmatic page changes work whatever
     * noScroll is set to.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
