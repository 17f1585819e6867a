/*
 * Passes debounced clicks from the bound views on to FileUploadSelectFolderActivity.onViewClick,
 * so ButterKnife's debouncing collapses a burst of rapid taps into one call.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class FileUploadFolderViewClickListener extends butterknife.internal.DebouncingOnClickListener {
    final FileUploadSelectFolderActivity activity;
    final FileUploadSelectFolderActivity_ViewBinding binding;

    FileUploadFolderViewClickListener(FileUploadSelectFolderActivity_ViewBinding binding, FileUploadSelectFolderActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.onViewClick(source);
    }
}
