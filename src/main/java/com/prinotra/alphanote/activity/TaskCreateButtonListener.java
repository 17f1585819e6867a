package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * View-binding click listener passing another TaskCreateActivity view's clicks to onViewClick.
 */
class TaskCreateButtonListener extends b_2 {
    final TaskCreateActivity_ViewBinding binding;
    final TaskCreateActivity activity;
    TaskCreateButtonListener(final TaskCreateActivity_ViewBinding binding, final TaskCreateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onViewClick(view);
    }
}
