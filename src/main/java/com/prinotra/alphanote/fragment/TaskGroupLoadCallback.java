/*
 * Callback for loading task groups. On success it replaces the fragment's list with the result,
 * marks the group that matches taskGroupId as selected, then refreshes the adapter and the empty
 * view. A failure leaves the current list unchanged.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.TaskGroupEntity;
import com.prinotra.alphanote.network.callback.ResultCallback;

import java.util.List;

/**
 * 任务分类列表回调
 */
class TaskGroupLoadCallback extends ResultCallback<AlphaResult<List<TaskGroupEntity>>> {
    final TaskGroupListFragment fragment;

    TaskGroupLoadCallback(TaskGroupListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object object) {
        // The list is cleared and refilled in place, so any adapter that holds the same list sees
        // the new items.
        fragment.taskGroups.clear();
        fragment.taskGroups.addAll((List) object);
        if (fragment.taskGroupId != null) {
            for (TaskGroupEntity entity : fragment.taskGroups) {
                // Ids are compared case-insensitively, and every matching entry is marked
                // selected.
                if (fragment.taskGroupId.equalsIgnoreCase(entity.getId())) {
                    entity.setSelected(true);
                }
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyView();
    }

    @Override
    protected void onFailure(AlphaResult<List<TaskGroupEntity>> failResultData) {}
}
