/*
 * Relays clicks from the ButterKnife binding to InviteUserToCommunityActivity.onClick, handing
 * over the clicked view so the activity can tell which one fired.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteUserClickListener extends DebouncingOnClickListener {

    final InviteUserToCommunityActivity_ViewBinding binding;
    final InviteUserToCommunityActivity target;

    InviteUserClickListener(final InviteUserToCommunityActivity_ViewBinding binding, final InviteUserToCommunityActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        // Reached only through DebouncingOnClickListener, which drops rapid repeated clicks.
        target.onClick(view);
    }

}
