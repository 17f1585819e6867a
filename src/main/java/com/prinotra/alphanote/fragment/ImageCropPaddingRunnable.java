/*
 * Gives the crop frame layout 56 dp of top padding and 112 dp of bottom padding, converted to
 * pixels for the current display density.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.DensityUtil;

/** 设置裁剪区域的上下内边距 */
class ImageCropPaddingRunnable implements Runnable {
  final ImageCropFragment fragment;

  ImageCropPaddingRunnable(ImageCropFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.frameLayout.setPadding(
        0,
        DensityUtil.dpToPx(fragment.getContext(), 56),
        0,
        DensityUtil.dpToPx(fragment.getContext(), 112));
  }
}
