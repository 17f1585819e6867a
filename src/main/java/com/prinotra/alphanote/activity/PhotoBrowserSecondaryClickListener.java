/*
 * ButterKnife click listener that forwards clicks to the photo browser activity's onClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoBrowserSecondaryClickListener extends DebouncingOnClickListener {

    final PhotoBrowserActivity_ViewBinding binding;
    final PhotoBrowserActivity activity;

    PhotoBrowserSecondaryClickListener(PhotoBrowserActivity_ViewBinding photoBrowserActivity_ViewBinding, PhotoBrowserActivity context) {
        binding = photoBrowserActivity_ViewBinding;
        activity = context;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
