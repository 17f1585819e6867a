/*
 * A ButterKnife debounced click action for FileUploadSelectFolderActivity. Each click that gets
 * through the debounce is handed to the activity's onViewClick with the clicked view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileUploadFolderClickAction extends DebouncingOnClickListener {
    final FileUploadSelectFolderActivity_ViewBinding binding;
    final FileUploadSelectFolderActivity activity;

    FileUploadFolderClickAction(FileUploadSelectFolderActivity_ViewBinding fileUploadSelectFolderActivity_ViewBinding, FileUploadSelectFolderActivity fileUploadSelectFolderActivity) {
        this.binding = fileUploadSelectFolderActivity_ViewBinding;
        this.activity = fileUploadSelectFolderActivity;
    }

    @Override
    public void doClick(View view) {
        // The activity decides what to do from the view it receives, so one instance can serve
        // several bound views.
        this.activity.onViewClick(view);
    }
}
