/*
 * Another debounced handler from the image screen's binding. It routes to the same
 * ImageActivity.onViewClicked, so the view passed in decides the outcome.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageActivityClickAction3 extends DebouncingOnClickListener {
    final ImageActivity_ViewBinding binding;
    final ImageActivity target;

    ImageActivityClickAction3(ImageActivity_ViewBinding imageActivity_ViewBinding, ImageActivity imageActivity) {
        this.binding = imageActivity_ViewBinding;
        this.target = imageActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
