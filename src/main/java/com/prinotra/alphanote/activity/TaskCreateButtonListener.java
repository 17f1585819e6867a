/*
 * Debounced click listener for TaskCreateActivity's bound views. It forwards each accepted click
 * to the activity's onViewClick, which differs from the onViewClicked name used by the other
 * activities.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskCreateButtonListener extends DebouncingOnClickListener {
    final TaskCreateActivity_ViewBinding binding;
    final TaskCreateActivity activity;
    TaskCreateButtonListener(final TaskCreateActivity_ViewBinding binding, final TaskCreateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
