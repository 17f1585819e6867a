/*
 * Handles the server reply to creating a community. Both outcomes first dismiss the loading
 * dialog. Failure shows a save-error toast and leaves the activity open. Success broadcasts the
 * community refresh action, shows a success toast and finishes the activity.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class CommunityCreateCallback extends NoteResultCallback<NoteResult<Object>> {

    final CreateCommunityActivity activity;

    CommunityCreateCallback(CreateCommunityActivity activity, Context context) {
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
        // The broadcast carries no extras; only receivers registered for this exact action string
        // are notified.
        Intent intent = new Intent("com.alphanote.community.fragment.refresh");
        activity.sendBroadcast(intent);
        ToastUtil.showShortToastRes(activity, R.string.create_community_success);
        activity.finish();
    }

}
