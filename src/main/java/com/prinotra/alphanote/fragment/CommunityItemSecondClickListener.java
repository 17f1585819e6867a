/*
 * Long-click dialog action tied to one list position, captured at construction. On click it opens
 * the fragment's dissolve confirmation for that row, then closes the dialog.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

/**
 * Long-click dialog action that asks to dissolve the community at a fixed position.
 */
class CommunityItemSecondClickListener implements View.OnClickListener {
    final CommunityFragment communityFragment;
    final int position;

    CommunityItemSecondClickListener(CommunityFragment communityFragment, int position) {
        this.communityFragment = communityFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        communityFragment.showDissolveDialog(position);
        communityFragment.longClickDialog.dismiss();
    }
}
