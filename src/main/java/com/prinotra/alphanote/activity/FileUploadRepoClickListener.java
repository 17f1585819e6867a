/*
 * Relays clicks from the ButterKnife binding to FileUploadSelectRepoActivity.onViewClick, passing
 * along the clicked view so the activity can tell which one fired.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileUploadRepoClickListener extends DebouncingOnClickListener {

    final FileUploadSelectRepoActivity_ViewBinding binding;
    final FileUploadSelectRepoActivity target;

    FileUploadRepoClickListener(final FileUploadSelectRepoActivity_ViewBinding binding, final FileUploadSelectRepoActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        // DebouncingOnClickListener calls doClick only for the clicks it lets through, dropping
        // rapid repeats.
        target.onViewClick(view);
    }

}
