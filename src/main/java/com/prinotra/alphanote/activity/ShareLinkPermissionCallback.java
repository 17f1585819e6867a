/*
 * Handles the reply to setting a note's share-link permission. The note share dialog is shown
 * again whatever the outcome. A failure first shows a long toast saying the permission could not
 * be set, and a success first sets the edit note activity's pendingAudioCount to 2.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class ShareLinkPermissionCallback extends NoteResultCallback<NoteResult> {
    final EditNoteDialogClickListener owner;

    ShareLinkPermissionCallback(EditNoteDialogClickListener editNoteDialogClickListener, Context context) {
        super(context);
        this.owner = editNoteDialogClickListener;
    }

    @Override
    protected void onFailure(NoteResult noteResult) {
        ToastUtil.showLongToast(this.owner.editNoteActivity, "设置笔记分享链接权限失败");
        this.owner.editNoteActivity.showNoteShareDialog();
    }

    @Override
    protected void onSuccess(Object data) {
        // The value is written before showNoteShareDialog, so the dialog sees 2 when it opens.
        this.owner.editNoteActivity.pendingAudioCount = 2;
        this.owner.editNoteActivity.showNoteShareDialog();
    }
}
