/*
 * Butter Knife click listener built by ProjectSelectDialogFragment_ViewBinding. It sends the click
 * to ProjectSelectDialogFragment.onClick, and the debouncing base ignores rapid repeat clicks.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProjectSelectClickListener extends DebouncingOnClickListener {
    final ProjectSelectDialogFragment_ViewBinding binding;
    final ProjectSelectDialogFragment target;

    ProjectSelectClickListener(ProjectSelectDialogFragment_ViewBinding binding, ProjectSelectDialogFragment projectselectdialogfragment) {
        this.binding = binding;
        target = projectselectdialogfragment;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
