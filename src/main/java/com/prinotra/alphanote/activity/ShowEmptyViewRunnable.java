package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Closes the loading dialog and shows the empty hint.
 */
class ShowEmptyViewRunnable implements Runnable {
    final TaskListCallback helper;

    ShowEmptyViewRunnable(TaskListCallback helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
        helper.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
