package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * View-binding click listener that hands any bound click to TaskCreateActivity.onViewClick, which
 * decides by view.
 */
class TaskCreateClickListener3 extends b_2 {
    final TaskCreateActivity_ViewBinding binding;
    final TaskCreateActivity activity;
    TaskCreateClickListener3(final TaskCreateActivity_ViewBinding binding, final TaskCreateActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onViewClick(view);
    }
}
