/*
 * Debounced Butter Knife click binding that passes the clicked view to
 * FileUploadSelectRepoTypeActivity.onViewClick. It acts exactly like FileUploadRepoTypeTapAction,
 * so the activity must tell views apart itself.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileUploadRepoTypeViewClickAction extends DebouncingOnClickListener {
  final FileUploadSelectRepoTypeActivity_ViewBinding binding;

  final FileUploadSelectRepoTypeActivity activity;

  FileUploadRepoTypeViewClickAction(FileUploadSelectRepoTypeActivity_ViewBinding binding, FileUploadSelectRepoTypeActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
