/*
 * Forwards debounced clicks from the back and before buttons to PhotoBrowserActivity.onClick,
 * which receives the tapped view and so must tell them apart by id.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced click listener: repeated taps that come in quick succession reach the activity's
 * onClick only once.
 */
class PhotoBrowserBackBeforeClickListener extends DebouncingOnClickListener {

    final PhotoBrowserActivity_ViewBinding binding;
    final PhotoBrowserActivity activity;

    PhotoBrowserBackBeforeClickListener(PhotoBrowserActivity_ViewBinding photoBrowserActivity_ViewBinding, PhotoBrowserActivity context) {
        binding = photoBrowserActivity_ViewBinding;
        activity = context;
    }

    @Override
    public void doClick(View view) {
        // Runs only for taps that the debouncing base class lets through.
        activity.onClick(view);
    }
}
