/*
 * Butter Knife click listener for the cancel control, built by
 * TaskAllotSelectDialogFragment_ViewBinding. It passes the click to the fragment's shared onClick,
 * which can tell views apart by the view argument.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskAllotCancelClickListener extends DebouncingOnClickListener {
    final TaskAllotSelectDialogFragment_ViewBinding binding;
    final TaskAllotSelectDialogFragment target;

    TaskAllotCancelClickListener(TaskAllotSelectDialogFragment_ViewBinding binding, TaskAllotSelectDialogFragment taskallotselectdialogfragment) {
        this.binding = binding;
        target = taskallotselectdialogfragment;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
