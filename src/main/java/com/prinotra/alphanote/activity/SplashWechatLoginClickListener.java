/*
 * Attached by the splash binding to the WeChat login image and cleared in the binding's unbind.
 * onViewClick maps that view's id to loginByWechat, which begins WeChat authorization.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to the splash screen's onViewClick. The binding reference is kept
 * but not used here.
 */
class SplashWechatLoginClickListener extends DebouncingOnClickListener {
    final SplashActivity activity;
    final SplashActivity_ViewBinding binding;

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }

    SplashWechatLoginClickListener(SplashActivity_ViewBinding splashActivity_ViewBinding, SplashActivity splashActivity) {
        super();
        binding = splashActivity_ViewBinding;
        activity = splashActivity;
    }
}
