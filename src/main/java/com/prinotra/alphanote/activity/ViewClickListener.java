/*
 * Sends clicks on views bound for VideoSelectorPreviewActivity to that activity's onClick, through
 * the debouncing base class, which decides which taps reach doClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickListener extends DebouncingOnClickListener {
    final VideoSelectorPreviewActivity_ViewBinding binding;
    final VideoSelectorPreviewActivity activity;

    ViewClickListener(VideoSelectorPreviewActivity_ViewBinding binding, VideoSelectorPreviewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
