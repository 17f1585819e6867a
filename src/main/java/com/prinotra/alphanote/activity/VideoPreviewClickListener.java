/*
 * Debounced click listener that forwards each click it receives to
 * VideoSelectorPreviewActivity.onClick, which receives the clicked view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoPreviewClickListener extends DebouncingOnClickListener {
  final VideoSelectorPreviewActivity_ViewBinding binding;
  final VideoSelectorPreviewActivity activity;

  VideoPreviewClickListener(VideoSelectorPreviewActivity_ViewBinding binding,
      VideoSelectorPreviewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
