/*
 * Relays PhotoView taps with the view and tap position unchanged. Taps are ignored while the
 * fragment has no listener.
 */
package com.prinotra.alphanote.fragment;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

/**
 * Passes photo taps to the preview fragment's listener when one is set.
 */
class ImagePreviewViewTapListener implements OnPhotoTapListener {
    final ImagePreviewFragment fragment;

    ImagePreviewViewTapListener(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        if (fragment.listener != null) {
            fragment.listener.onPhotoTap(view, x, y);
        }
    }
}
