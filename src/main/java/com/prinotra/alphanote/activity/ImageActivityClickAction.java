/*
 * Debounced click listener that passes each accepted click to ImageActivity.onViewClicked; the
 * binding reference is stored but not used.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageActivityClickAction extends DebouncingOnClickListener {

    final ImageActivity_ViewBinding binding;
    final ImageActivity activity;

    ImageActivityClickAction(ImageActivity_ViewBinding binding, ImageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p1) {
        activity.onViewClicked(p1);
    }

}
