/*
 * Single-select click handler. It clears every project's flag, selects the project at the captured
 * position, reports that position to the adapter's listener, and redraws all rows.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.entity.ProjectEntity;

class ProjectClickListener implements View.OnClickListener {

    final ProjectAdapter owner;
    final int position;

    ProjectClickListener(ProjectAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.clearSelection();
        ((ProjectEntity) owner.projects.get(position)).setSelected(true);
        owner.listener.onProjectSelected(position);
        owner.notifyDataSetChanged();
    }
}
