/*
 * Handles the project list reply for ProjectListFragment. It replaces fragment.projects with the
 * received data and marks the entry whose id matches fragment.projectId. It then gives the adapter
 * a copy and updates the empty state. A failed reply changes nothing.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.ProjectEntity;
import com.prinotra.alphanote.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class ProjectListCallback extends ResultCallback<AlphaResult<List<ProjectEntity>>> {
    final ProjectListFragment fragment;

    ProjectListCallback(ProjectListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object data) {
        fragment.projects.clear();
        fragment.projects.addAll((List) data);
        for (ProjectEntity entity : fragment.projects) {
            // Matching ignores case, and every matching entry is marked, so duplicate ids are all
            // selected.
            if (entity.getId().equalsIgnoreCase(fragment.projectId)) {
                entity.setSelected(true);
            }
        }
        // The adapter gets its own list object, so later changes to fragment.projects do not alter
        // the adapter's list.
        ArrayList<ProjectEntity> adapterList = new ArrayList<ProjectEntity>();
        adapterList.addAll(fragment.projects);

        fragment.projectAdapter.updateProjects(adapterList);
        fragment.projectAdapter.notifyDataSetChanged();

        this.fragment.updateEmptyState();
        // Set only after the adapter and the empty state already show the new data.
        fragment.searchPending = true;

    }

    @Override
    protected void onFailure(AlphaResult<List<ProjectEntity>> result) {
    }
}
