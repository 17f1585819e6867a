/*
 * Forwards debounced clicks on the photo preview screen's bound views to
 * EditArticlePhotoPreviewActivity.onClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditArticlePhotoClickListener extends DebouncingOnClickListener {
    final EditArticlePhotoPreviewActivity_ViewBinding binding;
    final EditArticlePhotoPreviewActivity activity;

    EditArticlePhotoClickListener(EditArticlePhotoPreviewActivity_ViewBinding binding, EditArticlePhotoPreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on unchanged, so the activity can branch on its id.
        activity.onClick(view);
    }
}
