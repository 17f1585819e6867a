/*
 * ButterKnife debouncing listener bound on the image preview screen; each accepted click is
 * forwarded, with its view, to the preview activity's onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImagePreviewSaveClickListener extends DebouncingOnClickListener {
  final ImagePreviewActivity_ViewBinding binding;
  final ImagePreviewActivity activity;

  ImagePreviewSaveClickListener(ImagePreviewActivity_ViewBinding binding,
                                ImagePreviewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
