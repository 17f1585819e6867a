/*
 * Debounced click listener that forwards each accepted click, with the clicked view, to
 * PublishCommunityNewsActivity.onClick, leaving the choice of action to that method.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class PublishCommunityClickListener extends butterknife.internal.DebouncingOnClickListener {
  final PublishCommunityNewsActivity_ViewBinding binding;
  final PublishCommunityNewsActivity activity;

  PublishCommunityClickListener(PublishCommunityNewsActivity_ViewBinding binding,
                                PublishCommunityNewsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
