/*
 * Uses the same forwarding as the activity's other debounced listeners; onViewClick must tell this
 * view apart by its id.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced click listener that sends clicks to the activity's onViewClick.
 */
class PreViewImageNextClickListener extends DebouncingOnClickListener {

    final PreViewImageActivity_ViewBinding binding;
    final PreViewImageActivity activity;

    PreViewImageNextClickListener(PreViewImageActivity_ViewBinding preViewImageActivity_ViewBinding, PreViewImageActivity context) {
        binding = preViewImageActivity_ViewBinding;
        activity = context;
    }

    @Override
    public void doClick(View view) {
        // Not called for a second tap that comes inside the debounce window.
        activity.onViewClick(view);
    }
}
