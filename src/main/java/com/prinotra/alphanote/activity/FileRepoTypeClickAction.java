/*
 * Debounced click forwarder: each click that passes ButterKnife's DebouncingOnClickListener, which
 * ignores clicks arriving before the previous one is handled, goes with its view to the activity's
 * onViewClick; the stored binding is not read here.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileRepoTypeClickAction extends DebouncingOnClickListener {

    final FileUploadSelectRepoTypeActivity_ViewBinding binding;
    final FileUploadSelectRepoTypeActivity activity;

    FileRepoTypeClickAction(FileUploadSelectRepoTypeActivity_ViewBinding fileUploadSelectRepoTypeActivity_ViewBinding, FileUploadSelectRepoTypeActivity fileUploadSelectRepoTypeActivity) {
        this.binding = fileUploadSelectRepoTypeActivity_ViewBinding;
        this.activity = fileUploadSelectRepoTypeActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
