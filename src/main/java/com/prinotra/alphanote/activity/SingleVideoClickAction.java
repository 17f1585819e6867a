/*
 * Debounced click handler from the single-video preview's view binding. Unlike the other bindings,
 * it forwards accepted clicks to the activity's onClick, which chooses the action by view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SingleVideoClickAction extends DebouncingOnClickListener {
    final SingleVideoPreviewActivity_ViewBinding binding;
    final SingleVideoPreviewActivity target;

    SingleVideoClickAction(SingleVideoPreviewActivity_ViewBinding singleVideoPreviewActivity_ViewBinding, SingleVideoPreviewActivity singleVideoPreviewActivity) {
        this.binding = singleVideoPreviewActivity_ViewBinding;
        this.target = singleVideoPreviewActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
