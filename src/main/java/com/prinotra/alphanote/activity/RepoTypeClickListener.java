/*
 * Debounced click handler for the repository-type screen: each accepted click goes to
 * FileUploadSelectRepoTypeActivity.onViewClick, which decides what to do; the binding field is
 * kept but unused.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class RepoTypeClickListener extends butterknife.internal.DebouncingOnClickListener {
    final FileUploadSelectRepoTypeActivity_ViewBinding binding;
    final FileUploadSelectRepoTypeActivity target;

    RepoTypeClickListener(FileUploadSelectRepoTypeActivity_ViewBinding binding, FileUploadSelectRepoTypeActivity fileUploadSelectRepoTypeActivity) {
        this.binding = binding;
        this.target = fileUploadSelectRepoTypeActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClick(view);
    }
}
