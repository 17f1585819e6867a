package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;

/**
 * Loads the label list and fills both the visible list and the complete list.
 */
class LabelListCallback extends NoteResultCallback<NoteResult<List<String>>> {

    final LabelListActivity activity;

    LabelListCallback(LabelListActivity labelListActivity, Context context) {
        super(context);
        this.activity = labelListActivity;
    }

    @Override
    protected void onSuccess(Object o) {
        List tags = (List) o;
        // The visible list is cleared before it is refilled, but allLabels is only appended to,
        // so repeated successes add duplicates there.
        activity.labels.clear();
        activity.labels.addAll(tags);
        activity.allLabels.addAll(tags);
        activity.labelAdapter.notifyDataSetChanged();
    }

    /**
     * Failures are ignored, and the current lists are kept.
     */
    @Override
    protected void onFailure(NoteResult<List<String>> result) {
    }
}
