/*
 * Captures the fragment and a list position when the long-click dialog is built. On click it opens
 * the answers screen for that community, then closes the dialog.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.activity.SecretMomentAnswersActivity;

/**
 * Long-click dialog action that opens the answerers of the community at a fixed position, to ask one a question.
 */
class CommunityItemAnswersClickListener implements View.OnClickListener {
    final CommunityFragment communityFragment;
    final int position;

    CommunityItemAnswersClickListener(CommunityFragment communityFragment, int position) {
        this.communityFragment = communityFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list is read at click time, so the position must still be a valid index into
        // communities, or get throws.
        SecretMomentAnswersActivity.launch(communityFragment.getContext(), communityFragment.communities.get(position));
        communityFragment.longClickDialog.dismiss();
    }
}
