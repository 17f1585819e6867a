package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Click binding that forwards view clicks to the activity's onViewClicked.
 */
class ImageCropClickAction extends b_2 {

    final ImageCropEditActivity_ViewBinding binding;

    final ImageCropEditActivity activity;

    ImageCropClickAction(ImageCropEditActivity_ViewBinding imageCropEditActivity_ViewBinding, ImageCropEditActivity imageCropEditActivity) {
        this.binding = imageCropEditActivity_ViewBinding;
        this.activity = imageCropEditActivity;
    }

    @Override
    public void a(View view) {
        // The clicked view is passed through so one handler can switch on its id.
        activity.onViewClicked(view);
    }
}
