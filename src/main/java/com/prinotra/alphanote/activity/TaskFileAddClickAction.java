package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Click binding that forwards view clicks to the activity's onViewClick.
 */
class TaskFileAddClickAction extends b_2 {

    final TaskDetailConfirmOfFileAddActivity_ViewBinding binding;
    final TaskDetailConfirmOfFileAddActivity activity;

    TaskFileAddClickAction(TaskDetailConfirmOfFileAddActivity_ViewBinding taskDetailConfirmOfFileAddActivity_ViewBinding, TaskDetailConfirmOfFileAddActivity taskDetailConfirmOfFileAddActivity) {
        this.binding = taskDetailConfirmOfFileAddActivity_ViewBinding;
        this.activity = taskDetailConfirmOfFileAddActivity;
    }

    @Override
    public void a(View view) {
        // The clicked view is passed through so one handler can switch on its id.
        activity.onViewClick(view);
    }
}
