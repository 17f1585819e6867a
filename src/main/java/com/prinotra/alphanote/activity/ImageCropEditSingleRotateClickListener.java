/*
 * Listener the single-page binding sets on toolbar_rotate_layout. An accepted click reaches
 * onViewClicked, whose toolbar_rotate_layout case calls the fragment's rotateLeft; quick repeat
 * clicks are dropped first.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the single-image crop editor's onViewClicked.
 */
class ImageCropEditSingleRotateClickListener extends DebouncingOnClickListener {
  final ImageCropEditSingleActivity_ViewBinding binding;
  final ImageCropEditSingleActivity activity;

  ImageCropEditSingleRotateClickListener(ImageCropEditSingleActivity_ViewBinding binding,
                          ImageCropEditSingleActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
