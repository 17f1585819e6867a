/*
 * Handles the mind-map request for the note editor. The loading dialog is dismissed on both
 * outcomes. On success the default and distribution layouts are passed to MindMapWebActivity
 * together with the title field's current text.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.MindMapEntity;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class MindMapLoadObserver extends NoteResultCallback<NoteResult<MindMapEntity>> {

    final EditNoteActivity activity;

    MindMapLoadObserver(EditNoteActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<MindMapEntity> entityNoteResult) {
        FreshLoadingDialogUtil.dismiss();
    }

    @Override
    protected void onSuccess(Object data) {
        FreshLoadingDialogUtil.dismiss();
        // A null payload only closes the dialog and opens nothing.
        if (null == data)
            return;
        MindMapEntity entity = (MindMapEntity) data;
        String mindMapStr = entity.getDefault_layout();
        String timeLine = entity.getDistribution_layout();
        MindMapWebActivity.start(activity, activity.mNoteEditorTitleEt.getText().toString(), mindMapStr, timeLine);
    }

}
