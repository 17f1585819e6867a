/*
 * Sends a click on a bound ImageActivity view to the activity's onViewClicked, through
 * ButterKnife's DebouncingOnClickListener, which filters taps that come in quick succession before
 * doClick runs.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageCloseClickListener extends DebouncingOnClickListener {
    final ImageActivity_ViewBinding binding;
    final ImageActivity activity;

    ImageCloseClickListener(ImageActivity_ViewBinding outerThis, ImageActivity imageActivity) {
        super();
        binding = outerThis;
        activity = imageActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
