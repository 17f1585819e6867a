/*
 * Forwards clicks that pass ButterKnife's DebouncingOnClickListener filter to
 * DocLinkWebViewActivity.onViewClick with the clicked view; the view binding is kept beside the
 * activity reference.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DocLinkWebViewClickListener extends DebouncingOnClickListener {
  final DocLinkWebViewActivity_ViewBinding binding;
  final DocLinkWebViewActivity activity;

  DocLinkWebViewClickListener(DocLinkWebViewActivity_ViewBinding binding, DocLinkWebViewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClick(view);
  }

}
