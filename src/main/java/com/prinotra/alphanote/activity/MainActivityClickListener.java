/*
 * Debounced ButterKnife click listener for MainActivity; every accepted click is passed to
 * MainActivity.onViewClicked with the clicked view, and rapid repeats are dropped.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainActivityClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainActivityClickListener(MainActivity_ViewBinding viewBinding, MainActivity mainActivity) {
        binding = viewBinding;
        activity = mainActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
