/*
 * Forwards clicks that pass ButterKnife's DebouncingOnClickListener filter to
 * ScanSelectMoreImageActivity.onViewClick with the clicked view; the view binding is kept beside
 * the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanSelectMoreImageClickListener extends DebouncingOnClickListener {
  final ScanSelectMoreImageActivity_ViewBinding binding;
  final ScanSelectMoreImageActivity activity;

  ScanSelectMoreImageClickListener(ScanSelectMoreImageActivity_ViewBinding binding, ScanSelectMoreImageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClick(view);
  }

}
