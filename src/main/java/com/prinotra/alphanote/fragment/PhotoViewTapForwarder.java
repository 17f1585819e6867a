/*
 * Passes each photo tap, with its x and y, to the fragment's listener as onPhotoScaled; taps are
 * dropped when no listener is set.
 */
package com.prinotra.alphanote.fragment;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

class PhotoViewTapForwarder implements OnPhotoTapListener {
    final ImageFragment fragment;

    PhotoViewTapForwarder(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        if (fragment.listener != null) {
            fragment.listener.onPhotoScaled(view, x, y);
        }
    }
}
