/*
 * Debounced click listener that forwards each click passing the debounce to
 * ScanQuickMarkActivity.onClick, so rapid repeated taps reach the activity once.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanQuickMarkClickListener extends DebouncingOnClickListener {
  final ScanQuickMarkActivity_ViewBinding binding;
  final ScanQuickMarkActivity activity;

  ScanQuickMarkClickListener(ScanQuickMarkActivity_ViewBinding binding,
                             ScanQuickMarkActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
