/*
 * Debouncing ButterKnife click listener for the image screen; it passes the clicked view straight
 * to the activity's onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageClickListener extends DebouncingOnClickListener {
  final ImageActivity_ViewBinding binding;
  final ImageActivity activity;

  ImageClickListener(ImageActivity_ViewBinding binding,
                     ImageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
