/*
 * Passes each click that ButterKnife's debouncing listener lets through to the publish-news
 * activity's onClick; the stored binding is not read here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishNewsClickListener extends DebouncingOnClickListener {
    final PublishNewsFromDocActivity_ViewBinding binding;

    final PublishNewsFromDocActivity activity;

    PublishNewsClickListener(PublishNewsFromDocActivity_ViewBinding binding, PublishNewsFromDocActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
