/*
 * onViewClicked receives the tapped view, so that single method must branch on the view's id for
 * every PickUp button.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder to PickUpActivity.onViewClicked.
 */
class PickUpExportClickListener extends DebouncingOnClickListener {
  final PickUpActivity_ViewBinding binding;

  final PickUpActivity activity;

  PickUpExportClickListener(PickUpActivity_ViewBinding binding, PickUpActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * 监听页面 View-click.
   */
  @Override
  public void doClick(View view) {
    // The base class calls this only for taps that get past its debounce.
    this.activity.onViewClicked(view);
  }
}
