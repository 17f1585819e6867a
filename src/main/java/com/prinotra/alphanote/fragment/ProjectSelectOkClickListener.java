/*
 * Butter Knife click listener for the OK control, built by
 * ProjectSelectDialogFragment_ViewBinding. It passes the click to the fragment's shared onClick,
 * which can tell views apart by the view argument.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProjectSelectOkClickListener extends DebouncingOnClickListener {
    final ProjectSelectDialogFragment_ViewBinding binding;
    final ProjectSelectDialogFragment target;

    ProjectSelectOkClickListener(ProjectSelectDialogFragment_ViewBinding binding, ProjectSelectDialogFragment projectselectdialogfragment) {
        this.binding = binding;
        target = projectselectdialogfragment;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
