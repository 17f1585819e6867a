/*
 * Debounced click forwarder: each click that passes ButterKnife's DebouncingOnClickListener is
 * handed with its view to the activity's onViewClick, which picks the action; the binding field is
 * stored but never read here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskFileAddClickAction extends DebouncingOnClickListener {

    final TaskDetailConfirmOfFileAddActivity_ViewBinding binding;
    final TaskDetailConfirmOfFileAddActivity activity;

    TaskFileAddClickAction(TaskDetailConfirmOfFileAddActivity_ViewBinding taskDetailConfirmOfFileAddActivity_ViewBinding, TaskDetailConfirmOfFileAddActivity taskDetailConfirmOfFileAddActivity) {
        this.binding = taskDetailConfirmOfFileAddActivity_ViewBinding;
        this.activity = taskDetailConfirmOfFileAddActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
