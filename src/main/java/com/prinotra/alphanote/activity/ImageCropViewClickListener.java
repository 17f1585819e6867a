/*
 * Click listener for the image crop screen. ButterKnife's DebouncingOnClickListener suppresses
 * rapid repeat clicks and passes the rest to doClick, which forwards the view to
 * activity.onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropViewClickListener extends DebouncingOnClickListener {
  final ImageCropActivity_ViewBinding binding;

  final ImageCropActivity activity;

  ImageCropViewClickListener(ImageCropActivity_ViewBinding binding, ImageCropActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * 图片-裁切
   */
  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
