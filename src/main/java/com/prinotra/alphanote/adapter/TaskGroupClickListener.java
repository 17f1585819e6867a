/*
 * Handles a task-group row click. It deselects every group, selects the one at the position
 * captured at bind time, passes that position to the adapter's listener, and refreshes all rows so
 * the arrow moves.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.entity.TaskGroupEntity;

class TaskGroupClickListener implements View.OnClickListener {

    final TaskGroupAdapter owner;
    final int position;

    TaskGroupClickListener(TaskGroupAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.clearSelection();
        ((TaskGroupEntity) owner.groups.get(position)).setSelected(true);
        owner.listener.onTaskGroupSelected(position);
        owner.notifyDataSetChanged();
    }
}
