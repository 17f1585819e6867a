/*
 * Plain click listener that holds MainActivity and keeps no state of its own; every tap on its
 * view calls toggleFabMenu.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * 悬浮按钮的点击事件
 */
class MainActivityFuzzyBgClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainActivityFuzzyBgClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click opens or closes the floating menu.
        activity.toggleFabMenu();
    }
}
