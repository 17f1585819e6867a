/*
 * Listener that ImagePreviewActivity_ViewBinding attaches to filterNextImageView. The debouncing
 * base class lets only the first of rapidly repeated clicks reach doClick, which passes the view
 * to the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife click handler; ImagePreviewActivity sorts out the tapped view in
 * onViewClicked.
 */
class ImagePreviewFilterNextClickAction extends DebouncingOnClickListener {
    final ImagePreviewActivity_ViewBinding binding;
    final ImagePreviewActivity target;

    ImagePreviewFilterNextClickAction(ImagePreviewActivity_ViewBinding imagePreviewActivity_ViewBinding, ImagePreviewActivity imagePreviewActivity) {
        this.binding = imagePreviewActivity_ViewBinding;
        this.target = imagePreviewActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
