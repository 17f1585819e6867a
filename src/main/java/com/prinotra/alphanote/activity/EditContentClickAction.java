/*
 * Routes clicks on views bound by EditContentActivity_ViewBinding to the activity's onViewClick,
 * with ButterKnife's DebouncingOnClickListener dropping rapid repeat clicks before doClick runs.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditContentClickAction extends DebouncingOnClickListener {
    final EditContentActivity_ViewBinding binding;
    final EditContentActivity activity;

    EditContentClickAction(EditContentActivity_ViewBinding binding, EditContentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
