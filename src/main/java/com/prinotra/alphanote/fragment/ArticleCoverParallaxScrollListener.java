/*
 * Scroll listener for the article list. On every scroll it asks the ParallaxImageView cover in
 * each visible row to recompute its offset, so the covers move at their own rate while the list
 * scrolls.
 */
package com.prinotra.alphanote.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.ParallaxImageView;

/**
 * 实现文章封面视差滚动
 */
class ArticleCoverParallaxScrollListener extends RecyclerView.OnScrollListener {
    final ArticleFragment fragment;

    ArticleCoverParallaxScrollListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The cast assumes the RecyclerView uses a LinearLayoutManager or a subclass of it; any
        // other manager throws ClassCastException here.
        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
        // Number of visible items: for example, first 3 and last 7 gives 7 - 3 + 1 = 5.
        int child = llm.findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
        if (child > 0) {
            for (int i = 0; i < child; i++) {
                // Children are read by layout index 0 to child-1, not by adapter position.
                BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                ParallaxImageView imgParallax = holder.getView(R.id.article_cover_img);
                // Rows without a cover view return null and are skipped.
                if (imgParallax != null) {
                    imgParallax.updateOffset();
                }
            }
        }
    }
}
