/*
 * Sends clicks that pass ButterKnife's DebouncingOnClickListener filter to
 * ImageCropEditActivity.onViewClicked with the clicked view; the view binding is kept with the
 * activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropEditClickListener extends DebouncingOnClickListener {
  final ImageCropEditActivity_ViewBinding binding;
  final ImageCropEditActivity activity;

  ImageCropEditClickListener(ImageCropEditActivity_ViewBinding binding, ImageCropEditActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }

}
