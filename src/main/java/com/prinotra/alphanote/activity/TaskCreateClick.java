package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Debounced click binding that forwards taps to the activity's onViewClick handler.
 */
class TaskCreateClick extends butterknife.internal.DebouncingOnClickListener {
    final TaskCreateActivity_ViewBinding binding;
    final TaskCreateActivity activity;

    TaskCreateClick(TaskCreateActivity_ViewBinding binding, TaskCreateActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
