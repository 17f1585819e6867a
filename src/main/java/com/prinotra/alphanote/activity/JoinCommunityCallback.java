/*
 * Handles the server reply to a join-community request started from MainActivity. Both outcomes
 * first dismiss the shared loading dialog. A failure with a message chooses its alert by matching
 * the message case-insensitively, and a failure without one shows a toast. A success may send a
 * refresh broadcast, then shows a success alert and switches MainActivity to its community tab.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * Shows join-community results; unknown error messages are also recorded under the given invite code.
 */
class JoinCommunityCallback extends NoteResultCallback<NoteResult> {
    final MainActivity activity;
    /**
     * Used only to build the entries this callback adds to the activity's emptyTitleList.
     */
    final String inviteCode;

    JoinCommunityCallback(MainActivity mainActivity, Context context, String code) {
        super(context);
        this.activity = mainActivity;
        this.inviteCode = code;
    }

    @Override
    protected void onFailure(NoteResult noteResult) {
        FreshLoadingDialogUtil.dismiss();
        // Any message that StringUtil.isNotEmpty rejects skips every alert and goes to the toast
        // branch.
        if (StringUtil.isNotEmpty(noteResult.resultMsg)) {
            if (noteResult.resultMsg.equalsIgnoreCase("timeOut")) {
                BaseAlertDialog baseAlertDialog = new BaseAlertDialog(this.activity);
                // The dialog is shown first and its text and button are set afterwards; the
                // positive button is given a null listener.
                baseAlertDialog.show();
                baseAlertDialog.setMessageRes(R.string.invite_code_time_out_or_illegality).setPositiveButtonRes(R.string.i_get_it, null);
            } else if (noteResult.resultMsg.equalsIgnoreCase("memberAlreadyIn")) {
                BaseAlertDialog baseAlertDialog = new BaseAlertDialog(this.activity);
                baseAlertDialog.show();
                baseAlertDialog.setMessageRes(R.string.join_community_already).setPositiveButtonRes(R.string.i_get_it, null);
            } else if (noteResult.resultMsg.equalsIgnoreCase("ownerAlreadyIn")) {
                BaseAlertDialog baseAlertDialog = new BaseAlertDialog(this.activity);
                baseAlertDialog.show();
                baseAlertDialog.setMessageRes(R.string.join_community_already).setPositiveButtonRes(R.string.i_get_it, null);
            } else {
                // Any other message is shown word for word, so server text reaches the user
                // unchanged.
                BaseAlertDialog baseAlertDialog = new BaseAlertDialog(this.activity);
                baseAlertDialog.show();
                baseAlertDialog.setMessage(noteResult.resultMsg).setPositiveButtonRes(R.string.i_get_it, null);
                // Entries are stored as code_message, e.g. "abc_invalid"; repeats are added
                // again each time.
                this.activity.emptyTitleList.add(this.inviteCode + "_" + noteResult.resultMsg);
            }
        } else {
            // Fixed long toast telling the user that the network is poor right now.
            ToastUtil.showLongToast(this.activity, "这会网络不太好");
        }
    }

    @Override
    protected void onSuccess(Object data) {
        FreshLoadingDialogUtil.dismiss();
        // startedActivityCount is a static counter on the application; the broadcast is sent only
        // when it is exactly 2 or 3, so a count of 1 or 4 sends nothing.
        int startedActivityCount = AlphaNoteApplication.startedActivityCount;
        if (startedActivityCount == 2 || startedActivityCount == 3) {
            // Any receiver registered for this action string is notified to refresh.
            this.activity.sendBroadcast(new Intent("com.alphanote.community.fragment.refresh"));
        }
        BaseAlertDialog baseAlertDialog = new BaseAlertDialog(this.activity);
        baseAlertDialog.show();
        baseAlertDialog.setMessageRes(R.string.join_community_success).setPositiveButtonRes(R.string.i_get_it, null);
        // The tab switch happens after the success alert is shown, on every successful join.
        this.activity.showCommunityTab();
    }
}
