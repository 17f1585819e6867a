/*
 * Handles the server reply to editing an existing community. On success it returns the list
 * position, cover image URL, name and intro to the calling screen through setResult with code 33,
 * then finishes. On failure it only dismisses the dialog and shows a save-error toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class CommunityUpdateCallback extends NoteResultCallback<NoteResult<Object>> {

    final CreateCommunityActivity activity;

    CommunityUpdateCallback(CreateCommunityActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<Object> result) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToastRes(activity, R.string.toast_save_article_error);
    }

    @Override
    protected void onSuccess(Object o) {
        FreshLoadingDialogUtil.dismiss();
        Intent intent = new Intent();
        // The values are read from activity.community, so it must already hold the edited fields
        // when this reply arrives.
        intent.putExtra("need_notify_position", activity.notifyPosition);
        intent.putExtra("need_notify_cover_image", activity.community.getCoverImgUrl());
        intent.putExtra("need_notify_community_name", activity.community.getName());
        intent.putExtra("need_notify_community_des", activity.community.getIntro());
        // The caller recognizes this reply only by result code 33 and reads these four extra keys.
        activity.setResult(33, intent);
        ToastUtil.showShortToastRes(activity, R.string.update_community_success);
        activity.finish();
    }
}
