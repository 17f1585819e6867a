/*
 * Debounced listener for FileUploadSelectFolderActivity. Each accepted click passes the view to
 * onViewClick; the binding is stored next to the activity but never read.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileUploadFolderBindingClickListener extends DebouncingOnClickListener {
    final FileUploadSelectFolderActivity_ViewBinding binding;
    /**
     * Receives every click that passes the debounce.
     */
    final FileUploadSelectFolderActivity activity;

    FileUploadFolderBindingClickListener(FileUploadSelectFolderActivity_ViewBinding outerThis,
                                   FileUploadSelectFolderActivity folderActivity) {
        super();
        binding = outerThis;
        activity = folderActivity;
    }

    @Override
    public void doClick(View view) {
        // Forwarded to onViewClick, which differs from onViewClicked used by the other bindings.
        activity.onViewClick(view);
    }
}
