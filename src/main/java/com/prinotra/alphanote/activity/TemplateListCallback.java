/*
 * Turns the template groups received from the network into tab entries for NewArtWebViewActivity.
 * On success it stores the raw group list on the activity and builds one Parent per group, in the
 * same order, each carrying that group's items. A failure changes nothing.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.AtrilShameEntity;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.Parent;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the template groups for the template popup: one tab per group, the first one selected.
 */
class TemplateListCallback extends NoteResultCallback<NoteResult<List<AtrilShameEntity>>> {
    final NewArtWebViewActivity activity;

    TemplateListCallback(NewArtWebViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object data) {
        // A payload that is not a List leaves both of the activity's lists as they were.
        if (!(data instanceof List)) {
            return;
        }
        activity.shameEntities = (List<AtrilShameEntity>) data;
        // Each success builds a new list, so parents from an earlier load are never mixed in.
        activity.parents = new ArrayList<>();
        for (AtrilShameEntity group : activity.shameEntities) {
            // The flag is 1 only while parents is still empty, so three groups give the flags 1,
            // 0, 0.
            Parent parent = new Parent(group.getName(), group.getId(), activity.parents.isEmpty() ? 1 : 0);
            parent.setList(group.getList());
            activity.parents.add(parent);
        }
    }

    @Override
    protected void onFailure(NoteResult<List<AtrilShameEntity>> result) {
    }
}
