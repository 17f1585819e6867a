/*
 * Debounced Butter Knife click binding for SplashActivity that passes each accepted tap to
 * onViewClick, not onViewClicked; the binding is only stored.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SplashBindingClickListener extends DebouncingOnClickListener {
    final SplashActivity_ViewBinding binding;
    final SplashActivity activity;

    SplashBindingClickListener(SplashActivity_ViewBinding binding1, SplashActivity activity1) {
        binding = binding1;
        activity = activity1;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
