/*
 * Holds the view binding and the activity. doClick runs only after DebouncingOnClickListener lets
 * the click through, and the view itself is passed on so onViewClicked can branch on its id.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife debounced click passed to the activity's onViewClicked.
 */
class MainActivityCreateArticleClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainActivityCreateArticleClickListener(MainActivity_ViewBinding mainActivity_viewBinding, MainActivity mainActivity) {
        binding = mainActivity_viewBinding;
        activity = mainActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
