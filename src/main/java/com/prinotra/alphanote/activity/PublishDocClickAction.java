/*
 * Forwards clicks on views bound by PublishNewsFromDocActivity_ViewBinding to the activity's
 * onClick, after DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishDocClickAction extends DebouncingOnClickListener {
    final PublishNewsFromDocActivity_ViewBinding binding;
    final PublishNewsFromDocActivity activity;

    PublishDocClickAction(PublishNewsFromDocActivity_ViewBinding binding, PublishNewsFromDocActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
