/*
 * Preview-screen click listener that forwards each debounced click to
 * ImagePreviewActivity.onViewClicked; the binding field is stored but not read.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * <p>预览界面点击回调</p>
 */
class ImagePreviewClickAction extends DebouncingOnClickListener {

    final ImagePreviewActivity_ViewBinding binding;
    final ImagePreviewActivity activity;

    ImagePreviewClickAction(ImagePreviewActivity_ViewBinding binding, ImagePreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onViewClicked(p1);
    }

}
