/*
 * UI-thread runnable that reaches the screen through BoxRepoObserver.activity; its body is the
 * same two steps as FirmRepoLoadFailedRunnable.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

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
        // Closed first, so the background text is not shown under an open dialog.
        FreshLoadingDialogUtil.dismiss();
        holder.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
