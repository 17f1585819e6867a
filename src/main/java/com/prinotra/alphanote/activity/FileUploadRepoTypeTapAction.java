/*
 * Butter Knife debounced click binding that routes taps on its bound view to
 * FileUploadSelectRepoTypeActivity.onViewClick. The DebouncingOnClickListener base drops taps that
 * arrive too close together.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileUploadRepoTypeTapAction extends DebouncingOnClickListener {
  final FileUploadSelectRepoTypeActivity_ViewBinding binding;

  final FileUploadSelectRepoTypeActivity activity;

  FileUploadRepoTypeTapAction(FileUploadSelectRepoTypeActivity_ViewBinding binding, FileUploadSelectRepoTypeActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
