/*
 * Holds a TaskListCallback only to reach its activity's bgTv. run changes views, so it must run on
 * the main thread.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Closes the loading dialog and shows the background text view.
 */
class TaskListLoadFailedRunnable implements Runnable {
  final TaskListCallback taskCallback;

  TaskListLoadFailedRunnable(TaskListCallback taskCallback) {
    this.taskCallback = taskCallback;
  }

  @Override
  public void run() {
    FreshLoadingDialogUtil.dismiss();
    taskCallback.activity.bgTv.setVisibility(View.VISIBLE);
  }
}
