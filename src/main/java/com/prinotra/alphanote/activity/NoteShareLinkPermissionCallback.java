/*
 * Receives the result of the link permission update started by EditNoteAudioClickListener. Both
 * outcomes end by showing the note share dialog.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class NoteShareLinkPermissionCallback extends NoteResultCallback<NoteResult> {
  final EditNoteAudioClickListener owner;

  NoteShareLinkPermissionCallback(EditNoteAudioClickListener owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  protected void onFailure(NoteResult bean) {
    // On failure, a long toast reports the error before the dialog opens.
    ToastUtil.showLongToast(owner.activity, "设置笔记分享链接权限失败");
    this.owner.activity.showNoteShareDialog();
  }

  @Override
  protected void onSuccess(Object callBackObj) {
    // pendingAudioCount is set to 1 only on success, and before the share dialog is shown.
    owner.activity.pendingAudioCount = 1;
    this.owner.activity.showNoteShareDialog();
  }
}
