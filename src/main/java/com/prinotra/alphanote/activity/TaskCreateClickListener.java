/*
 * Debouncing listener made by TaskCreateActivity_ViewBinding. onViewClick picks the action from
 * the clicked view's id, so this forward works for whichever bound view it is attached to. The
 * binding field is never read.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks of the back view to TaskCreateActivity.onViewClick.
 */
class TaskCreateClickListener extends DebouncingOnClickListener {
    final TaskCreateActivity_ViewBinding binding;
    final TaskCreateActivity activity;

    TaskCreateClickListener(TaskCreateActivity_ViewBinding binding, TaskCreateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
