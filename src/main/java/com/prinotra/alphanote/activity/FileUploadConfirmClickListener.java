/*
 * ButterKnife debounced click listener that forwards each accepted click to
 * FileUploadConfirmActivity.onViewClick, which decides the action by the clicked view; rapid
 * repeat clicks are dropped before doClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileUploadConfirmClickListener extends DebouncingOnClickListener {
    final FileUploadConfirmActivity_ViewBinding binding;
    final FileUploadConfirmActivity activity;

    FileUploadConfirmClickListener(FileUploadConfirmActivity_ViewBinding viewBinding, FileUploadConfirmActivity confirmActivity) {
        binding = viewBinding;
        activity = confirmActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
