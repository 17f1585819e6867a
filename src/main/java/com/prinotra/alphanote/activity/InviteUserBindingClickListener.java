/*
 * Relays clicks from the ButterKnife binding to InviteUserToCommunityActivity.onClick with the
 * clicked view, so the activity can branch on that view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteUserBindingClickListener extends DebouncingOnClickListener {

    final InviteUserToCommunityActivity_ViewBinding binding;
    final InviteUserToCommunityActivity target;

    InviteUserBindingClickListener(final InviteUserToCommunityActivity_ViewBinding binding, final InviteUserToCommunityActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        // DebouncingOnClickListener invokes doClick only for clicks it accepts, so rapid repeated
        // taps are ignored.
        target.onClick(view);
    }

}
