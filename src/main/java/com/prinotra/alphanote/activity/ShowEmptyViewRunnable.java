/*
 * UI-thread step for an empty task list: hides the loading dialog and shows the activity's
 * empty-state background.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ShowEmptyViewRunnable implements Runnable {
    final TaskListCallback helper;

    ShowEmptyViewRunnable(TaskListCallback helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        helper.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
