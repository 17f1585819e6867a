package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * UI-thread step: closes the loading dialog and shows the background text view.
 */
class ShowBackgroundTask2 implements Runnable {

    final BoxRepoObserver holder;

    ShowBackgroundTask2(BoxRepoObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
        holder.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
