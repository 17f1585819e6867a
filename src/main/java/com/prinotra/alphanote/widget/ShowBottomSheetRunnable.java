/*
 * Expands a BottomSheetFragment's behavior when posted; run reads behavior without a null check,
 * so behavior must already be set.
 */
package com.prinotra.alphanote.widget;

import android.support.design.widget.BottomSheetBehavior;

/**
 * Opens the sheet fully once its content is laid out.
 */
class ShowBottomSheetRunnable implements Runnable {
    final BottomSheetFragment fragment;

    ShowBottomSheetRunnable(BottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
