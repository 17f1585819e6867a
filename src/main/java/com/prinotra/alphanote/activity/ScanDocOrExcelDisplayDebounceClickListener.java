/*
 * Forwards clicks that pass ButterKnife's DebouncingOnClickListener filter to
 * ScanDocOrExcelDisplayActivity.onViewClick, giving it the clicked view; the view binding is held
 * next to the activity reference.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanDocOrExcelDisplayDebounceClickListener extends DebouncingOnClickListener {
  final ScanDocOrExcelDisplayActivity_ViewBinding binding;
  final ScanDocOrExcelDisplayActivity activity;

  ScanDocOrExcelDisplayDebounceClickListener(ScanDocOrExcelDisplayActivity_ViewBinding binding, ScanDocOrExcelDisplayActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClick(view);
  }

}
