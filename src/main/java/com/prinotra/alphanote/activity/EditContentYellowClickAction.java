/*
 * Listener that the EditContentActivity view binding attaches to a bound view. The ButterKnife
 * base class filters repeated taps and then calls doClick; the binding reference is held, but only
 * the activity is called.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click binding that forwards view clicks to the activity's onViewClick.
 */
class EditContentYellowClickAction extends DebouncingOnClickListener {

    final EditContentActivity_ViewBinding binding;
    final EditContentActivity activity;

    EditContentYellowClickAction(EditContentActivity_ViewBinding editContentActivity_ViewBinding, EditContentActivity editContentActivity) {
        this.binding = editContentActivity_ViewBinding;
        this.activity = editContentActivity;
    }

    @Override
    public void doClick(View view) {
        // One handler for every bound view, which switches on the view passed in.
        activity.onViewClick(view);
    }
}
