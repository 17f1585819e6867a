/*
 * Debounced listener whose doClick passes the view to MainActivity.onViewClicked. Other bound
 * views reach the same handler, so it must tell them apart by the view it receives.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Forwards a bound view click to the activity's shared click handler.
 */
class MainActivityCreateNoteClickAction extends butterknife.internal.DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainActivityCreateNoteClickAction(MainActivity_ViewBinding b1, MainActivity mainActivity) {
        this.binding = b1;
        this.activity = mainActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
