package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * UI-thread step: closes the loading dialog and shows the background text view.
 */
class FirmRepoResultFailedTask implements Runnable {

    final BoxRepoObserver holder;

    FirmRepoResultFailedTask(BoxRepoObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
        holder.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
