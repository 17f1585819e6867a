/*
 * Built by TaskCreateActivity_ViewBinding. For the task-group row, onViewClick opens the same
 * project picker as the project row, because both ids share one case. The debouncing base class
 * filters quick repeat taps.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * View-binding click listener that hands any bound click to TaskCreateActivity.onViewClick, which
 * decides by view.
 */
class TaskCreateTaskGroupClickListener extends DebouncingOnClickListener {
    final TaskCreateActivity_ViewBinding binding;
    final TaskCreateActivity activity;
    TaskCreateTaskGroupClickListener(final TaskCreateActivity_ViewBinding binding, final TaskCreateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
