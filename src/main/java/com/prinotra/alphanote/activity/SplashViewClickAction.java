/*
 * A ButterKnife debounced click action for SplashActivity. Each click that gets through the
 * debounce is forwarded to the activity's onViewClick with the clicked view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SplashViewClickAction extends DebouncingOnClickListener {
    final SplashActivity_ViewBinding binding;
    final SplashActivity activity;

    SplashViewClickAction(SplashActivity_ViewBinding splashActivity_ViewBinding, SplashActivity splashActivity) {
        this.binding = splashActivity_ViewBinding;
        this.activity = splashActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
