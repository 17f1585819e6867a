/*
 * Debounced click handler that passes the clicked view to ImageActivity.onViewClicked, keeping the
 * binding that created it.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ImageActivityClickListener2 extends butterknife.internal.DebouncingOnClickListener {
    final ImageActivity_ViewBinding binding;
    final ImageActivity activity;

    ImageActivityClickListener2(ImageActivity_ViewBinding binding, ImageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
