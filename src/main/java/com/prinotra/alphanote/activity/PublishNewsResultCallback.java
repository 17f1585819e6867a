/*
 * Handles the result of publishing a community post. It closes the loading dialog and then,
 * depending on the result and on how the screen was opened, sends a broadcast, sets an activity
 * result, or relaunches the main screen.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class PublishNewsResultCallback extends NoteResultCallback<NoteResult> {

    final PublishCommunityNewsActivity activity;

    PublishNewsResultCallback(PublishCommunityNewsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult result) {
        FreshLoadingDialogUtil.dismiss();
        // resultMsg holding "5001" or "5002" is treated as a code, not text. MainActivity is
        // launched with that number and this screen is closed. Any other message is shown as a
        // toast and the screen stays open.
        if (!result.isSuccess) {
            // resultMsg must not be null on this path, because equals is called on it.
            if (result.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (result.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else {
                ToastUtil.showLongToast(activity, result.resultMsg);
            }
        }
    }

    @Override
    protected void onSuccess(Object result) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToast(activity, "发布成功");
        if (activity.fromWhere == 2) {
            Intent intent = new Intent("com.alphanote.note.share.to.community.success");
            intent.putExtra("select_community_position", activity.fromNoteCommunityPosition);
            activity.sendBroadcast(intent);
        } else if (activity.fromWhere == 1) {
            Intent intent = new Intent();
            intent.putExtra("return_in_community_fragment_position", activity.communityFragmentPosition);
            activity.setResult(72, intent);
        } else if (activity.fromWhere == 0) {
            Intent intent = new Intent("com.alphanote.secret.moment.refresh.data");
            activity.sendBroadcast(intent);
        }
        activity.finish();
    }
}
