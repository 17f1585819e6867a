/*
 * Forwards each PhotoView scale change together with the path bound at construction, so the
 * listener can tell which image was zoomed. The focus point is dropped.
 */
package com.prinotra.alphanote.fragment;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

/**
 * Passes PhotoView scale changes to the preview fragment's listener, tagged with this image's path.
 */
class ImagePreviewScaleListener implements OnScaleChangedListener {
    final ImagePreviewFragment fragment;
    final String path;

    ImagePreviewScaleListener(ImagePreviewFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onScaleChange(float scale, float focusX, float focusY) {
        // Nothing is forwarded while the fragment has no listener.
        if (fragment.listener != null) {
            fragment.listener.onImageScaled(path, scale);
        }
    }
}
