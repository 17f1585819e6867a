/*
 * RecyclerView decoration that draws the theme's listDivider drawable between items.
 * getItemOffsets reserves the drawable's intrinsic width to the right of each item or its
 * intrinsic height below it. onDraw paints the drawable into that space for every attached child.
 * The orientation passed to the constructor picks the mode and is checked by setOrientation.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    /**
     * Holds the single attribute read from the context's theme; index 0 in the constructor refers
     * to it.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {

        // The attribute is read from the context's current theme, so the divider follows the
        // activity's theme.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);

        //加载系统divider
        divider = a.getDrawable(0);

        // The TypedArray must be recycled once the drawable has been taken from it.
        a.recycle();
        // Goes through setOrientation so that an invalid value throws here rather than later.
        setOrientation(orientation);
    }


    //绘制Vertical
    public void drawVerticalDivider(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // Bars span the parent's height minus its top and bottom padding.
        int top = parent.getPaddingTop();

        int bottom = parent.getHeight() - parent.getPaddingBottom();

        // Only attached children are counted, so dividers are drawn just for visible items.
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // Starts right after the child's right edge plus its margin. Example: right 300 and
            // rightMargin 4 with an intrinsic width of 2 give a bar from 304 to 306.
            int left = child.getRight() + params.rightMargin;

            int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);

            divider.draw(canvas);

        }

    }

    //绘制Horizontal
    public void drawHorizontalDivider(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // Bars span the parent's width minus its left and right padding.
        int left = parent.getPaddingLeft();

        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // Example: child bottom 200 and bottomMargin 8 with an intrinsic height of 2 place the
            // bar from 208 to 210, inside the offset from getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;

            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);

            divider.draw(canvas);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // HORIZONTAL reserves space to the right of each item and VERTICAL reserves space below,
        // each with the matching draw method in onDraw.
        if (orientation == HORIZONTAL) {
            //为item右侧增加宽度
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            //为item下增加高度
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }

    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // The names cross on purpose: a HORIZONTAL list gets vertical bars right of its items
        // (drawVerticalDivider), and a VERTICAL list gets horizontal bars below them.
        if (orientation == HORIZONTAL) {

            drawVerticalDivider(c, parent, state);

        } else {
            drawHorizontalDivider(c, parent, state);
        }

    }

    public void setOrientation(int orientation) {
        // Only the two constants are accepted; any other int throws IllegalArgumentException and
        // leaves the old orientation in place.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {

            throw new IllegalArgumentException("invalid orientation");

        }
        this.orientation = orientation;
    }

}
