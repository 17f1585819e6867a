/*
 * Handles the server reply for a community on the create-community screen. On success it closes
 * the loading dialog and fills the name, intro and cover views. It then shows the intro length
 * against a limit of 80, turns the create button on, and copies the returned fields into the
 * activity's community object. On failure it only closes the dialog, so the button is left as it
 * was.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.CommunityContent;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class CreateCommunityCallback extends NoteResultCallback<NoteResult<CommunityContent>> {

    final CreateCommunityActivity activity;

    CreateCommunityCallback(CreateCommunityActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object data) {
        FreshLoadingDialogUtil.dismiss();
        // The base callback hands over the payload as Object, so it is cast back to the response
        // type.
        CommunityContent communityContent = (CommunityContent) data;
        activity.communityNameEt.setText(communityContent.getName());
        activity.communityDesEt.setText(communityContent.getIntro());
        com.bumptech.glide.Glide.with(activity).load(communityContent.getCoverImgUrl()).into(activity.coverImageIv);
        // An intro of 12 characters shows "(12/80)".
        activity.desNumTv.setText("(" + communityContent.getIntro().length() + "/80)");
        // The button is made both enabled and clickable, so both states must be set before a tap
        // works.
        activity.createCommunityBtn.setEnabled(true);
        activity.createCommunityBtn.setClickable(true);
        // Name, intro, cover, id, members and creation time all come from the response.
        activity.community.setIntro(communityContent.getIntro());
        activity.community.setName(communityContent.getName());
        activity.community.setCoverImgUrl(communityContent.getCoverImgUrl());
        activity.community.setId(communityContent.getId());
        activity.community.setMemberList(communityContent.getMemberList());
        activity.community.setGmtCreate(communityContent.getGmtCreate());
    }

    @Override
    protected void onFailure(NoteResult<CommunityContent> communityContentNoteResult) {
        FreshLoadingDialogUtil.dismiss();
    }
}
