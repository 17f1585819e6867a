/*
 * Task that copies the points of an ImageCropDefaultCornerList into a plain ArrayList and sets
 * them as the crop points of the fragment's edge-recognition view.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

class DefaultCornersRunnable implements Runnable {
    final ImageCropFragment imageCropFragment;

    DefaultCornersRunnable(ImageCropFragment fragment) { this.imageCropFragment = fragment; }

    public void run() {
        ImageCropDefaultCornerList source = new ImageCropDefaultCornerList(this);
        // The copy hands the view a plain ArrayList rather than the source list instance.
        List<PointF> points = new ArrayList<>(source);
        this.imageCropFragment.edgeRecognitionImageView.setCropPoints(points);
    }
}
