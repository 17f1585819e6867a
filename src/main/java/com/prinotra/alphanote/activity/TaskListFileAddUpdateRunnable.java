/*
 * Runs after the task list has loaded: it notifies the adapter, sets hasLoaded, dismisses the
 * loading dialog, and shows the empty-state background only when tasks is empty.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class TaskListFileAddUpdateRunnable implements Runnable {
  final TaskListOfFileAddActivity activity;

  TaskListFileAddUpdateRunnable(TaskListOfFileAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.adapter.notifyDataSetChanged();
    this.activity.hasLoaded = true;
    FreshLoadingDialogUtil.dismiss();
    // A non-empty list returns here and leaves bgTv's visibility as it was.
    if (this.activity.tasks.size() > 0) {
      return;
    }
    this.activity.bgTv.setVisibility(View.VISIBLE);
  }
}
