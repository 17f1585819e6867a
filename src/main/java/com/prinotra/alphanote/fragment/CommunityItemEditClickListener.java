/*
 * Captures a fragment and a row position. On click it opens the edit screen for that row's
 * community, then closes the long-click dialog.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.activity.CreateCommunityActivity;

/**
 * Long-click dialog action that opens the edit screen of the community at a fixed position.
 */
class CommunityItemEditClickListener implements View.OnClickListener {
    final CommunityFragment communityFragment;
    final int position;

    CommunityItemEditClickListener(CommunityFragment communityFragment, int position) {
        this.communityFragment = communityFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The fragment, community id and original position are all handed over. The position must
        // still index communities at click time.
        CreateCommunityActivity.startForEdit(communityFragment, communityFragment.getContext(),
                communityFragment.communities.get(position).getId(), position);
        communityFragment.longClickDialog.dismiss();
    }
}
