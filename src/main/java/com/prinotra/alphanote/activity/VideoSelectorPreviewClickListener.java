package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife debounced click handler that forwards the clicked view to
 * VideoSelectorPreviewActivity.onClick. A second click that arrives before the first has been
 * dispatched is dropped.
 */
class VideoSelectorPreviewClickListener extends DebouncingOnClickListener {
    final VideoSelectorPreviewActivity_ViewBinding binding;
    final VideoSelectorPreviewActivity activity;

    VideoSelectorPreviewClickListener(VideoSelectorPreviewActivity_ViewBinding videoSelectorPreviewActivity_viewBinding, VideoSelectorPreviewActivity videoSelectorPreviewActivity) {
        binding = videoSelectorPreviewActivity_viewBinding;
        activity = videoSelectorPreviewActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
