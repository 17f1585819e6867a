/*
 * Long-click dialog action tied to one list position, captured at construction. On click it asks
 * the fragment to show the invite code for that row, then closes the dialog.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

/**
 * Long-click dialog action that makes an invite code for the community at a fixed position.
 */
class CommunityItemFirstClickListener implements View.OnClickListener {
    final CommunityFragment communityFragment;
    final int position;

    CommunityItemFirstClickListener(CommunityFragment communityFragment, int position) {
        this.communityFragment = communityFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        communityFragment.showInviteCode(position);
        communityFragment.longClickDialog.dismiss();
    }
}
