/*
 * A Butter Knife debouncing click listener: each click that passes the debounce is forwarded with
 * its view to ImageCropEditSingleActivity.onViewClicked. The stored binding plays no part in
 * handling the click.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCropClickListener extends DebouncingOnClickListener {
    final ImageCropEditSingleActivity_ViewBinding binding;
    final ImageCropEditSingleActivity activity;

    ImageCropClickListener(ImageCropEditSingleActivity_ViewBinding binding, ImageCropEditSingleActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
