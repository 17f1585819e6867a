/*
 * Debounced click binding that hands the clicked view to ImageCropEditActivity.onViewClicked. It
 * acts like ImageCropEditTapAction, so the activity tells views apart itself.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropEditViewTapAction extends DebouncingOnClickListener {
  final ImageCropEditActivity_ViewBinding binding;

  final ImageCropEditActivity activity;

  ImageCropEditViewTapAction(ImageCropEditActivity_ViewBinding binding, ImageCropEditActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
