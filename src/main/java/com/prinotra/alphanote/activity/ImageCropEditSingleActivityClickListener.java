/*
 * Routes clicks to ImageCropEditSingleActivity.onViewClicked through a DebouncingOnClickListener,
 * which filters rapid repeat clicks before doClick runs.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ImageCropEditSingleActivityClickListener extends butterknife.internal.DebouncingOnClickListener {
    final ImageCropEditSingleActivity_ViewBinding binding;
    final ImageCropEditSingleActivity activity;

    ImageCropEditSingleActivityClickListener(ImageCropEditSingleActivity_ViewBinding binding, ImageCropEditSingleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
