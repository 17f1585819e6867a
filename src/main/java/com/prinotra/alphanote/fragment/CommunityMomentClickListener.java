/*
 * Handles the publish entry of a community's long-press dialog by starting the publish screen for
 * the community at the captured position, then closing the dialog.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.activity.PublishCommunityNewsActivity;

class CommunityMomentClickListener implements View.OnClickListener {
    final CommunityFragment communityFragment;
    final int position;

    CommunityMomentClickListener(CommunityFragment communityFragment, int position) {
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
        // The fragment is passed along with its context. The community id is read from the live
        // list at click time, so the position must still be in range.
        PublishCommunityNewsActivity.launchFromFragment(communityFragment, communityFragment.getContext(),
                communityFragment.communities.get(position).getId(), position, 1);
        communityFragment.longClickDialog.dismiss();
    }
}
