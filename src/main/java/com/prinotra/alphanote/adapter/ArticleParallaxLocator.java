/*
 * Supplies a ParallaxImageView with the geometry it needs to compute a parallax shift. It reads
 * the screen positions of one view and of its parent, which must be a RecyclerView, and returns
 * them as a four-element array.
 */
package com.prinotra.alphanote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.widget.ParallaxImageView;

class ArticleParallaxLocator implements ParallaxImageView.OffsetsProvider {
    final ArticleListAdapter adapter;
    final View view;

    ArticleParallaxLocator(ArticleListAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public int[] getOffsets() {
        // A detached view has no parent to measure against, so null tells the caller there are no
        // offsets yet.
        if (this.view.getParent() == null) {
            return null;
        }

        final int[] imageLocation = new int[2];
        this.view.getLocationOnScreen(imageLocation);
        final int[] parentLocation = new int[2];
        ((RecyclerView) this.view.getParent()).getLocationOnScreen(parentLocation);

        // The order is fixed: the view's measured height, its top y on screen, the list's height,
        // and the list's top y on screen. For example, {300, 900, 1600, 200} means a 300 px view
        // whose top is 700 px below the list top.
        return new int[]{
                this.view.getMeasuredHeight(),
                imageLocation[1],
                ((RecyclerView) this.view.getParent()).getHeight(),
                parentLocation[1]
        };
    }
}
