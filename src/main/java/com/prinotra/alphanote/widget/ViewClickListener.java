/*
 * Forwards each debounced click to the share dialog's onViewClick. The debouncing base class
 * ignores clicks that arrive right after one has been handled.
 */
package com.prinotra.alphanote.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickListener extends DebouncingOnClickListener {
  final MultipleShareDialog_ViewBinding binding;

  final MultipleShareDialog dialog;

  ViewClickListener(MultipleShareDialog_ViewBinding binding, MultipleShareDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClick(view);
  }
}
