/*
 * Butter Knife click listener built by ProjectListFragment_ViewBinding. It passes each click to
 * ProjectListFragment.onClick, and its debouncing base drops rapid repeat clicks.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProjectListClickListener extends DebouncingOnClickListener {
    final ProjectListFragment_ViewBinding binding;
    final ProjectListFragment target;

    ProjectListClickListener(ProjectListFragment_ViewBinding binding, ProjectListFragment projectlistfragment) {
        this.binding = binding;
        target = projectlistfragment;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
