package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Sends bound clicks in the image screen to the activity's onViewClicked.
 */
class ImageViewClickListener2 extends butterknife.internal.DebouncingOnClickListener {

    final ImageActivity activity;
    final ImageActivity_ViewBinding binding;

    ImageViewClickListener2(ImageActivity_ViewBinding binding, ImageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.onViewClicked(source);
    }
}
