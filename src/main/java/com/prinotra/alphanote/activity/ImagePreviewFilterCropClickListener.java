/*
 * Butter Knife click handler that ImagePreviewActivity_ViewBinding attaches to
 * filterCropImageView. DebouncingOnClickListener calls doClick only for the first of rapidly
 * repeated clicks, so a quick double tap reaches onViewClicked once.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that forwards every debounced click to the preview activity's onViewClicked,
 * passing the clicked view.
 */
class ImagePreviewFilterCropClickListener extends DebouncingOnClickListener {
  final ImagePreviewActivity_ViewBinding binding;
  final ImagePreviewActivity activity;

  ImagePreviewFilterCropClickListener(ImagePreviewActivity_ViewBinding binding,
                             ImagePreviewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // The activity tells the buttons apart by the view it receives.
    activity.onViewClicked(p0);
  }
}
