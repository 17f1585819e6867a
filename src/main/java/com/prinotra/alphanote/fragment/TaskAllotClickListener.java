/*
 * Butter Knife click listener built by TaskAllotSelectDialogFragment_ViewBinding. It sends the
 * click to TaskAllotSelectDialogFragment.onClick, and the debouncing base drops rapid repeat
 * clicks.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskAllotClickListener extends DebouncingOnClickListener {
    final TaskAllotSelectDialogFragment_ViewBinding binding;
    final TaskAllotSelectDialogFragment target;

    TaskAllotClickListener(TaskAllotSelectDialogFragment_ViewBinding binding, TaskAllotSelectDialogFragment taskallotselectdialogfragment) {
        this.binding = binding;
        target = taskallotselectdialogfragment;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
