/*
 * Created by the task-create binding. When it is attached to the save view, a click reaches
 * createTask through the id switch in onViewClick. The base class filters rapid repeat clicks.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the task-create activity. The binding reference is held but not
 * used here.
 */
class TaskCreateSaveClickListener extends DebouncingOnClickListener {
    final TaskCreateActivity_ViewBinding binding;
    final TaskCreateActivity activity;

    TaskCreateSaveClickListener(TaskCreateActivity_ViewBinding binding, TaskCreateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
