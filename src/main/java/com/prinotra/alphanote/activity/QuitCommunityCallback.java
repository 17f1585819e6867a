/*
 * Handles the server response to quitting a community from its detail screen. Success closes the
 * loading dialog, sends a quit-success broadcast and a community-list refresh broadcast, shows a
 * toast and closes the screen. A failed result is routed by its message.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class QuitCommunityCallback extends NoteResultCallback<NoteResult> {
    final CommunityDetailActivity activity;

    @Override
    protected void onSuccess(Object o) {
        FreshLoadingDialogUtil.dismiss();
        Intent intent = new Intent("com.alphanote.quit.community.activity.success");
        activity.sendBroadcast(intent);
        ToastUtil.showShortToastRes(activity, R.string.quit_community_success);
        intent = new Intent("com.alphanote.community.fragment.refresh");
        activity.sendBroadcast(intent);
        activity.finish();
    }

    @Override
    protected void onFailure(NoteResult noteResult) {
        FreshLoadingDialogUtil.dismiss();
        // The message codes "5001" and "5002" open MainActivity with that number as its extra and
        // close this screen. Any other message is shown to the user as a long toast. When
        // isSuccess is true, nothing beyond dismissing the dialog happens.
        if (!noteResult.isSuccess) {
            if (noteResult.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (noteResult.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else {
                ToastUtil.showLongToast(activity, noteResult.resultMsg);
            }
        }
    }

    QuitCommunityCallback(CommunityDetailActivity communitydetailactivity, Context context) {
        super(context);
        activity = communitydetailactivity;
    }
}
