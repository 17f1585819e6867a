/*
 * When run, sets the edge recognition view's crop points to a new ArrayList copied from an
 * ImageCropEditDefaultCornerList.
 */
package com.prinotra.alphanote.fragment;

import java.util.ArrayList;

class CropCornerRunnable implements Runnable {
    final ImageCropEditFragment fragment;

    CropCornerRunnable(ImageCropEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList arraylist = new ArrayList(new ImageCropEditDefaultCornerList(this));
        fragment.edgeRecognitionImageView.setCropPoints(arraylist);
    }
}
