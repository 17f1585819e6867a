package com.github.chrisbanes.photoview;

/**
 * Stand-in for PhotoView 2.x, which no registry serves: told of each step of a pinch zoom.
 */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
