/*
 * Butter Knife debounced click binding for PublishCommunityNewsActivity; unlike the onViewClicked
 * forwarders, it calls the activity's onClick with the tapped view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishCommunityBindingClickListener extends DebouncingOnClickListener {
    final PublishCommunityNewsActivity_ViewBinding binding;
    final PublishCommunityNewsActivity activity;

    PublishCommunityBindingClickListener(PublishCommunityNewsActivity_ViewBinding binding1, PublishCommunityNewsActivity activity1) {
        binding = binding1;
        activity = activity1;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
