/*
 * Forwards PhotoView scale changes to the image fragment's listener, together with the path of the
 * image being shown.
 */
package com.prinotra.alphanote.fragment;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

class ImageMatrixListener implements OnScaleChangedListener {

    final ImageFragment fragment;
    final String path;

    ImageMatrixListener(ImageFragment f, String p) {
        fragment = f;
        path = p;
    }

    @Override
    public void onScaleChange(float scale, float focusX, float focusY) {
        // Without a listener, the scale change is dropped.
        if (fragment.listener != null)
            fragment.listener.onImageScaled(path, scale);
    }
}
