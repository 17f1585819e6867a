/*
 * Handles the network reply for a community's details and fills CommunityDetailActivity with the
 * cover, name and member count. Both outcomes dismiss the loading dialog first. On success the
 * members are reordered so the creator comes first, then copied into the activity's shared members
 * list, and then the views are filled. Each view's null check returns early, so a missing cover
 * view also skips the name, the count and the adapter refresh.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.CommunityContent;
import com.prinotra.alphanote.entity.CommunityMember;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.AppLogUtil;

import java.util.ArrayList;
import java.util.List;

class CommunityDetailCallback extends NoteResultCallback<NoteResult<CommunityContent>> {
    final CommunityDetailActivity activity;

    CommunityDetailCallback(CommunityDetailActivity outerThis, Context context) {
        super(context);
        activity = outerThis;
    }

    @Override
    protected void onFailure(NoteResult<CommunityContent> response) {
        FreshLoadingDialogUtil.dismiss();
    }

    @Override
    protected void onSuccess(Object response) {
        FreshLoadingDialogUtil.dismiss();
        // A null response stops here, after the dialog has been dismissed, and leaves the member
        // list unchanged.
        if (response == null) return;

        CommunityContent content = (CommunityContent) response;
        String coverImgUrl = content.getCoverImgUrl();
        AppLogUtil.log("coverImgUrl", coverImgUrl);
        String name = content.getName();
        List<CommunityMember> members = content.getMemberList();
        // Each member whose user id matches the creator is moved to the front; the others keep
        // their order. Example: members A, B, C with B the creator give B, A, C.
        List<CommunityMember> list = new ArrayList<>();
        // the creator is listed first
        for (CommunityMember member : members) {
            if (member.getUserId().equals(activity.createUserId)) {
                // add(0, ...) puts each match at the head, so several matching members end up in
                // reverse order: matches X then Y give Y, X, then the rest.
                list.add(0, member);
            } else {
                list.add(member);
            }
        }
        // The activity's list is cleared and refilled in place rather than reassigned, so every
        // holder of that list object sees the new members.
        activity.members.clear();
        activity.members.addAll(list);
        if (activity.coverImageView == null) return;
        com.bumptech.glide.Glide.with(activity).load(coverImgUrl).into(activity.coverImageView);
        if (activity.nameTextView == null) return;
        activity.nameTextView.setText(name);
        if (activity.memberCountTextView == null) return;
        // The text reads 共N人, where N is the member count, e.g. 共3人 for three members.
        activity.memberCountTextView.setText("共" + members.size() + "人");
        // The adapter is refreshed only when all three views exist, because each earlier null
        // check returns.
        activity.memberAdapter.notifyDataSetChanged();
    }
}
