/*
 * Forwards debounced clicks on the publish screen to the activity's onClick. The binding it
 * receives is only stored, and onClick is the one call it makes.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishBtnClickListener extends DebouncingOnClickListener {

    final PublishCommunityNewsActivity activity;
    final PublishCommunityNewsActivity_ViewBinding binding;

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

    PublishBtnClickListener(PublishCommunityNewsActivity_ViewBinding publishcommunitynewsactivity_viewbinding, PublishCommunityNewsActivity publishcommunitynewsactivity) {
        super();
        binding = publishcommunitynewsactivity_viewbinding;
        activity = publishcommunitynewsactivity;
    }
}
