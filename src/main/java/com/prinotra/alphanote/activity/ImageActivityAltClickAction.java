/*
 * Debounced click handler from the image screen's view binding: repeat clicks are suppressed, and
 * each accepted click is forwarded to ImageActivity.onViewClicked, which chooses the action by
 * view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageActivityAltClickAction extends DebouncingOnClickListener {
    final ImageActivity_ViewBinding binding;
    final ImageActivity target;

    ImageActivityAltClickAction(ImageActivity_ViewBinding imageActivity_ViewBinding, ImageActivity imageActivity) {
        this.binding = imageActivity_ViewBinding;
        this.target = imageActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
