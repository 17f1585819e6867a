/*
 * Main-screen click listener that forwards every click passing the debounce to
 * MainActivity.onViewClicked; the binding reference is kept unused.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * <p>主界面点击</p>
 */
class MainActivityClickAction extends DebouncingOnClickListener {

    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainActivityClickAction(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onViewClicked(p1);
    }

}
