/*
 * Click listener that forwards every tap on the picker's confirm button to returnSelectedImages,
 * which sets the result and finishes the picker.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Confirm button that returns the selected images to the caller.
 */
class ImageSelectorConfirmClickListener
        implements View.OnClickListener {
    final ImageSelectorActivity activity;

    @Override
    public void onClick(View view) {
        activity.returnSelectedImages();
    }

    ImageSelectorConfirmClickListener(ImageSelectorActivity imageselectoractivity) {
        super();
        activity = imageselectoractivity;
    }
}
