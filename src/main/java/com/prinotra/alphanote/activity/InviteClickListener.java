/*
 * Debounced click handler for the invite-user-to-community screen; it keeps its view binding and
 * forwards each accepted click's view to the activity's onClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class InviteClickListener extends butterknife.internal.DebouncingOnClickListener {
    final InviteUserToCommunityActivity_ViewBinding binding;
    final InviteUserToCommunityActivity activity;

    InviteClickListener(InviteUserToCommunityActivity_ViewBinding _binding, InviteUserToCommunityActivity _activity) {
        binding = _binding;
        activity = _activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
