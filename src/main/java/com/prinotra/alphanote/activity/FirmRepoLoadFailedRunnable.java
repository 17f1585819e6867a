/*
 * UI-thread runnable reached through BoxRepoObserver, whose activity field gives access to bgTv.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Same UI step as the other background runnable: closes the loading dialog and shows bgTv.
 */
class FirmRepoLoadFailedRunnable implements Runnable {

    /**
     * Only its activity field is read.
     */
    final BoxRepoObserver holder;

    FirmRepoLoadFailedRunnable(BoxRepoObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The dialog is closed before the text view appears.
        FreshLoadingDialogUtil.dismiss();
        holder.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
