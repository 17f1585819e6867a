/*
 * Debounced click listener that hands each accepted click, with the clicked view, to
 * ImageActivity.onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ImageViewClickListener3 extends butterknife.internal.DebouncingOnClickListener {
  final ImageActivity_ViewBinding binding;
  final ImageActivity activity;

  ImageViewClickListener3(ImageActivity_ViewBinding binding, ImageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
