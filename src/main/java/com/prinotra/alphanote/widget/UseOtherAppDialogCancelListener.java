/*
 * Click handler that the dialog's view binding creates for the cancel button; the base class
 * filters rapid repeat clicks and then calls doClick.
 */
package com.prinotra.alphanote.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that hands the cancel button's clicks to the dialog's onViewClick.
 */
class UseOtherAppDialogCancelListener extends DebouncingOnClickListener {
  final UseOtherAppDialog_ViewBinding binding;

  final UseOtherAppDialog dialog;

  UseOtherAppDialogCancelListener(UseOtherAppDialog_ViewBinding binding, UseOtherAppDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on unchanged.
    dialog.onViewClick(view);
  }
}
