/*
 * Forwards clicks that pass ButterKnife's DebouncingOnClickListener filter to
 * DocDisplayActivity.onViewClick, passing the clicked view; the view binding is held alongside the
 * activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DocDisplayClickListener extends DebouncingOnClickListener {
  final DocDisplayActivity_ViewBinding binding;
  final DocDisplayActivity activity;

  DocDisplayClickListener(DocDisplayActivity_ViewBinding binding, DocDisplayActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClick(view);
  }

}
