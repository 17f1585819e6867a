/*
 * Butter Knife debounced click binding that forwards the tapped view to
 * EditContentActivity.onViewClick. The DebouncingOnClickListener base drops taps that come too
 * close together.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditContentTapAction extends DebouncingOnClickListener {
  final EditContentActivity_ViewBinding binding;

  final EditContentActivity activity;

  EditContentTapAction(EditContentActivity_ViewBinding binding, EditContentActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
