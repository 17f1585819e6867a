/*
 * Debounced click listener that the article preview's view binding sets on its views; it passes
 * each click to the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 文章预览的点击事件
 */
class ArticleWebViewBindingClickListener extends DebouncingOnClickListener {

    final ArticleWebViewActivity_ViewBinding binding;
    final ArticleWebViewActivity activity;

    ArticleWebViewBindingClickListener(ArticleWebViewActivity_ViewBinding binding, ArticleWebViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0){
        // Only clicks that the debouncing base lets through reach onViewClicked, along with the
        // clicked view.
        activity.onViewClicked(p0);
    }

}
