/*
 * Debounced click handler for the task detail confirmation screen used when adding a file; it
 * stores the view binding and forwards each accepted click to onViewClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class TaskDetailViewClickListener extends butterknife.internal.DebouncingOnClickListener {
    final TaskDetailConfirmOfFileAddActivity_ViewBinding binding;
    final TaskDetailConfirmOfFileAddActivity activity;

    TaskDetailViewClickListener(TaskDetailConfirmOfFileAddActivity_ViewBinding _binding, TaskDetailConfirmOfFileAddActivity _activity) {
        binding = _binding;
        activity = _activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClick(p0);
    }
}
