/*
 * ButterKnife debouncing listener that forwards clicks to the edit-article activity's
 * onViewClicked with the clicked view, which must tell its buttons apart by that view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditArticleClickListener extends DebouncingOnClickListener {
  final EditArticleActivity_ViewBinding binding;
  final EditArticleActivity activity;

  EditArticleClickListener(EditArticleActivity_ViewBinding binding,
                           EditArticleActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
