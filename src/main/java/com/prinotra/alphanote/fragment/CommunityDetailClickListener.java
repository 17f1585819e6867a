/*
 * Handles the member entry of a community's long-press dialog by opening the community detail
 * screen for the list item at the captured position, then closing that dialog.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.activity.CommunityDetailActivity;

class CommunityDetailClickListener implements View.OnClickListener {
    final CommunityFragment communityFragment;
    final int position;

    CommunityDetailClickListener(CommunityFragment communityFragment, int position) {
        this.communityFragment = communityFragment;
        this.position = position;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The position must still be a valid index into the fragment's live list when the click
        // arrives, because get is called on it twice, once for the id and once for the creator id.
        CommunityDetailActivity.start(communityFragment.getContext(),
                communityFragment.communities.get(position).getId(),
                communityFragment.communities.get(position).getCreateUserId());
        communityFragment.longClickDialog.dismiss();
    }
}
