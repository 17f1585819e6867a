/*
 * Forwards clicks on views bound by TaskCreateActivity_ViewBinding to
 * TaskCreateActivity.onViewClick, with DebouncingOnClickListener dropping rapid repeat clicks
 * first.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskCreateClickAction extends DebouncingOnClickListener {
    final TaskCreateActivity_ViewBinding binding;
    final TaskCreateActivity activity;

    TaskCreateClickAction(TaskCreateActivity_ViewBinding binding, TaskCreateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
