/*
 * Debounced click handler from ButterKnife's DebouncingOnClickListener: repeated taps within its
 * debounce window are ignored, and each accepted click passes the view to the activity's
 * onViewClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileUploadRepoTypeClickAction extends DebouncingOnClickListener {
    final FileUploadSelectRepoTypeActivity_ViewBinding binding;
    final FileUploadSelectRepoTypeActivity activity;
    FileUploadRepoTypeClickAction(FileUploadSelectRepoTypeActivity_ViewBinding binding, FileUploadSelectRepoTypeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
