/*
 * Butter Knife debounced click binding that hands the tapped view to
 * ImageCropEditActivity.onViewClicked. Repeat taps that come too quickly are dropped by the base
 * class.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropEditTapAction extends DebouncingOnClickListener {
  final ImageCropEditActivity_ViewBinding binding;

  final ImageCropEditActivity activity;

  ImageCropEditTapAction(ImageCropEditActivity_ViewBinding binding, ImageCropEditActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
