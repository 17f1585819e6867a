/*
 * Forwards clicks that pass ButterKnife's DebouncingOnClickListener filter to
 * TaskListOfFileAddActivity.onViewClick with the clicked view; the view binding is held with the
 * activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskListOfFileAddClickListener extends DebouncingOnClickListener {
  final TaskListOfFileAddActivity_ViewBinding binding;
  final TaskListOfFileAddActivity activity;

  TaskListOfFileAddClickListener(TaskListOfFileAddActivity_ViewBinding binding, TaskListOfFileAddActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClick(view);
  }

}
