/*
 * Handles the server's reply to a join request made with an invite code. On failure it closes the
 * loading dialog and picks a dialog title from the reply message. The code and message are then
 * appended to a list kept in preferences, so the same pair is not shown twice. On success it may
 * broadcast a community refresh, shows a success dialog and switches the main screen to the
 * community tab.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * Handles the reply to joining a community with an invite code; each failure dialog is shown at
 * most once per code and message.
 */
class ClipboardJoinCommunityCallback extends NoteResultCallback<NoteResult> {

    /**
     * Hosts the dialogs and the preference reads and writes; it also receives showCommunityTab on
     * success.
     */
    final MainActivity activity;
    /**
     * Invite code the join was tried with; it forms the first half of every stored key.
     */
    final String inviteCode;

    ClipboardJoinCommunityCallback(MainActivity mainActivity, Context context, String code) {
        super(context);
        activity = mainActivity;
        inviteCode = code;
    }

    @Override
    protected void onFailure(NoteResult noteResult) {
        // Closed first on every failure path, including the toast branch.
        FreshLoadingDialogUtil.dismiss();
        BaseAlertDialog classNum;
        // An empty message is treated as a network problem and shown as a toast instead of a
        // dialog.
        if (StringUtil.isNotEmpty(noteResult.resultMsg)) {
            if (noteResult.resultMsg.equals("timeOut")) {
                // The stored string is a comma-joined list of "code_message" keys; for example,
                // code "AB12" with "timeOut" adds ",AB12_timeOut".
                String shownCodes = PreferenceHelper.getQuickMarkErrorList(activity);
                // This check is a substring match, so a key that is contained inside a longer
                // stored key also counts as already shown.
                if (!shownCodes.contains(this.inviteCode + "_" + noteResult.resultMsg)) {
                    // The key is appended only after the dialog is shown, so a later failure with
                    // the same code and message stays silent.
                    classNum = new BaseAlertDialog(activity);
                    classNum.show();
                    classNum.setTitleRes(R.string.invite_code_time_out_or_illegality).setNegativeButtonRes(R.string.i_get_it, null);
                    shownCodes = shownCodes + "," + this.inviteCode + "_" + noteResult.resultMsg;
                    PreferenceHelper.setQuickMarkErrorList(activity, shownCodes);
                }
            } else if (noteResult.resultMsg.equals("memberAlreadyIn")) {
                // Same show-once steps as the timeout case, with the already-joined title.
                String shownCodes = PreferenceHelper.getQuickMarkErrorList(activity);
                if (!shownCodes.contains(this.inviteCode + "_" + noteResult.resultMsg)) {
                    classNum = new BaseAlertDialog(activity);
                    classNum.show();
                    classNum.setTitleRes(R.string.join_community_already).setNegativeButtonRes(R.string.i_get_it, null);
                    shownCodes = shownCodes + "," + this.inviteCode + "_" + noteResult.resultMsg;
                    PreferenceHelper.setQuickMarkErrorList(activity, shownCodes);
                }
            } else if (!noteResult.resultMsg.equals("ownerAlreadyIn")) {
                // "ownerAlreadyIn" shows nothing and stores nothing. Any other non-empty message
                // becomes the dialog title as the server sent it, so the same code with a new
                // message shows again.
                String shownCodes = PreferenceHelper.getQuickMarkErrorList(activity);
                if (!shownCodes.contains(this.inviteCode + "_" + noteResult.resultMsg)) {
                    classNum = new BaseAlertDialog(activity);
                    classNum.show();
                    classNum.setTitle(noteResult.resultMsg).setNegativeButtonRes(R.string.i_get_it, null);
                    shownCodes = shownCodes + "," + this.inviteCode + "_" + noteResult.resultMsg;
                    PreferenceHelper.setQuickMarkErrorList(activity, shownCodes);
                }
            }
        } else {
            ToastUtil.showLongToast(activity, "这会网络不太好");
        }
    }

    /**
     * Called when the join succeeds.
     */
    @Override
    protected void onSuccess(Object o) {
        // Dismissed before anything else, as in onFailure.
        FreshLoadingDialogUtil.dismiss();
        Intent intent;
        // The refresh broadcast is sent only when the started-activity count is 2 or 3; with any
        // other count, only the dialog and the tab refresh happen.
        if (AlphaNoteApplication.startedActivityCount == 2 || AlphaNoteApplication.startedActivityCount == 3) {
            // Only the action string is set here; any receiver registered for it does the actual
            // refresh.
            intent = new Intent("com.alphanote.community.fragment.refresh");
            activity.sendBroadcast(intent);
        }
        BaseAlertDialog noteResult = new BaseAlertDialog(activity);
        noteResult.show();
        noteResult.setTitleRes(R.string.join_community_success).setNegativeButtonRes(R.string.i_get_it, null);
        // Runs whatever the started-activity count was, after the success dialog is already shown.
        activity.showCommunityTab();
    }
}
