/*
 * Butter Knife debounced click listener that passes each click, with its view, to
 * MainActivity.onViewClicked, so the base class filters out rapid repeat taps.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class MainActivityClickHandler extends butterknife.internal.DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainActivityClickHandler(MainActivity_ViewBinding binding1, MainActivity activity1) {
        this.binding = binding1;
        this.activity = activity1;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
