/*
 * Forwards a debounced click to the image activity's onViewClicked handler. The binding it
 * receives is only stored.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageClickListener4 extends DebouncingOnClickListener {

    final ImageActivity activity;
    final ImageActivity_ViewBinding binding;

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }

    ImageClickListener4(ImageActivity_ViewBinding imageActivity_viewbinding, ImageActivity imageActivity) {
        super();
        binding = imageActivity_viewbinding;
        activity = imageActivity;
    }
}
