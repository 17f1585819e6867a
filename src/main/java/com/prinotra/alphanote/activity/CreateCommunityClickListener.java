/*
 * Passes each click that ButterKnife's debouncing listener lets through to the create-community
 * activity's onClick; the stored binding is not read here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateCommunityClickListener extends DebouncingOnClickListener {
    final CreateCommunityActivity_ViewBinding binding;

    final CreateCommunityActivity activity;

    CreateCommunityClickListener(CreateCommunityActivity_ViewBinding binding, CreateCommunityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
