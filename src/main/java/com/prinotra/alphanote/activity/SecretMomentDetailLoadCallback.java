/*
 * Fills SecretMomentDetailActivity from the moment-detail request. On success it binds the first
 * moment, appends that moment's comments to the activity's list, updates the count and redraws the
 * adapter. An empty result swaps the content for the empty-state text. Failures route 5001 or 5002
 * to MainActivity like the other moment callbacks, and any other message becomes a toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.view.View;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class SecretMomentDetailLoadCallback extends NoteResultCallback<NoteResult<List<SecretMomentItem>>> {
    /**
     * Its views, comment list and adapter are written directly, so this callback has to be
     * delivered on the main thread.
     */
    final SecretMomentDetailActivity activity;

    SecretMomentDetailLoadCallback(SecretMomentDetailActivity activity, Context owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<List<SecretMomentItem>> listNoteResult) {
        // The result codes "5001" and "5002" are passed to MainActivity and this screen finishes;
        // any other message is shown as a toast.
        if (!listNoteResult.isSuccess) {
            // resultMsg must not be null here, or equals throws.
            if (listNoteResult.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (listNoteResult.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else {
                ToastUtil.showLongToast(activity, listNoteResult.resultMsg);
            }
        }
    }

    @Override
    protected void onSuccess(Object resultVal) {
        // Only a List is accepted, and just its first element is used.
        if (resultVal == null || !(resultVal instanceof List)) {
            return;
        }
        List list = (List)resultVal;
        // An empty list is the only case that shows the empty state; null or non-list data leaves
        // every view as it was.
        if (list.size() > 0) {
            // The cast expects a SecretMomentItem in the first slot; a null first element leaves
            // the screen unchanged.
            SecretMomentItem item = (SecretMomentItem) list.get(0);
            if (null != item) {
                activity.bindMoment(item);
                ArrayList<SecretMomentComment> list1 = item.getCommentList();
                if (list1 != null) {
                    // Comments are appended to activity.comments without clearing it first, so a
                    // repeated load adds duplicates.
                    activity.comments.addAll(list1);
                }

                // The count and the redraw run even when the moment has no comment list.
                activity.updateCommentCount();
                activity.commentAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty list hides the moment and comment views and shows the empty-state text
            // instead.
            activity.contentLayout.setVisibility(View.GONE);
            activity.commentCountTv.setVisibility(View.GONE);
            activity.detailCommentRl.setVisibility(View.GONE);
            activity.bgEmptyTv.setVisibility(View.VISIBLE);
        }
    }
}
