package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Same UI step as the other background runnable: closes the loading dialog and shows bgTv.
 */
class FirmRepoLoadFailedRunnable implements Runnable {

    final BoxRepoObserver holder;

    FirmRepoLoadFailedRunnable(BoxRepoObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
        holder.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
