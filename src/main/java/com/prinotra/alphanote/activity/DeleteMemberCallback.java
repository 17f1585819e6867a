/*
 * Server callback for removing the members picked on the community detail screen. It reaches the
 * activity through the RemoveMembersClickListener that made the request. On success it drops each
 * picked member from the member list, updates the count label and leaves delete mode. On failure
 * it shows the server's message.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.CommunityMember;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.Iterator;

/**
 * Result of removing the picked members: drops them from the grid and leaves delete mode.
 */
class DeleteMemberCallback extends NoteResultCallback<NoteResult> {
    final RemoveMembersClickListener listener;
    final CommunityDetailActivity activity;

    DeleteMemberCallback(RemoveMembersClickListener listener, Context context) {
        super(context);
        this.listener = listener;
        activity = listener.activity;
    }

    @Override
    protected void onSuccess(Object o) {
        FreshLoadingDialogUtil.dismiss();
        // Members are matched by user id with equals, not as objects. Every member with a matching
        // id is removed, and getUserId must not be null for the members being scanned.
        for (CommunityMember removed : activity.membersToDelete) {
            for (Iterator<CommunityMember> it = activity.members.iterator(); it.hasNext(); ) {
                if (it.next().getUserId().equals(removed.getUserId())) {
                    it.remove();
                }
            }
        }
        // With 7 members left, the label reads "共7人".
        activity.memberCountTextView.setText("共" + activity.members.size() + "人");
        // Back to normal mode, which clears the pending list and redraws both lists.
        activity.onClick(activity.removeMemberTv);
    }

    @Override
    protected void onFailure(NoteResult noteResult) {
        // The loading dialog is dismissed on both outcomes.
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(activity, noteResult.resultMsg);
    }
}
