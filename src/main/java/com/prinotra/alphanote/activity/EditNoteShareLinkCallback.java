/*
 * Handles the reply to a note share-link request, and both outcomes close the loading dialog. On
 * success it builds the full share URL from the base URL and the returned link path. It stores
 * that URL and the visit type on the activity and updates the share dialog's selected state. A
 * failure or a null result shows a retry toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.NoteShareLinkResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class EditNoteShareLinkCallback extends NoteResultCallback<NoteResult<NoteShareLinkResult>> {
    final EditNoteActivity activity;
    EditNoteShareLinkCallback(EditNoteActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    protected void onFailure(NoteResult<NoteShareLinkResult> result) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(activity, "获取笔记分享链接详情失败，请重试");
    }

    @Override
    protected void onSuccess(Object result) {
        FreshLoadingDialogUtil.dismiss();
        if (result != null) {
            NoteShareLinkResult shareLinkResult = (NoteShareLinkResult) result;
            activity.shareUrl = Constants.noteBaseUrl + shareLinkResult.getLinkUrl();
            // The visit type is stored in pendingAudioCount, and that same value picks the
            // dialog's selected link state.
            activity.pendingAudioCount = shareLinkResult.getVisitType();
            //修改弹框中默认选中的状态
            activity.shareDialog.showLinkState(activity.pendingAudioCount);
        } else {
            ToastUtil.showLongToast(activity, "获取笔记分享链接详情失败，请重试");
        }

    }
}
