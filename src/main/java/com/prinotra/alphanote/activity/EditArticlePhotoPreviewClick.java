/*
 * Connects a Butter Knife view binding to EditArticlePhotoPreviewActivity. Each click that passes
 * the debouncing base class is forwarded to the activity's onClick, so rapid repeated taps do not
 * trigger it twice.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class EditArticlePhotoPreviewClick extends butterknife.internal.DebouncingOnClickListener {
    final EditArticlePhotoPreviewActivity_ViewBinding binding;
    final EditArticlePhotoPreviewActivity activity;

    EditArticlePhotoPreviewClick(EditArticlePhotoPreviewActivity_ViewBinding binding, EditArticlePhotoPreviewActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
