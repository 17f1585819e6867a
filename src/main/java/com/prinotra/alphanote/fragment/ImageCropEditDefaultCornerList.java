/*
 * Yields a fresh list of new PointF corners on every construction, so editing one list never
 * changes another. The owner passed in is stored and not read inside this class.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Four default corners in clockwise order from top-left, spanning the whole image.
 */
class ImageCropEditDefaultCornerList extends ArrayList<PointF> {
    final CropCornerRunnable owner;

    ImageCropEditDefaultCornerList(CropCornerRunnable cropcornerrunnable) {
        owner = cropcornerrunnable;
        add(new PointF(0.0F, 0.0F));
        add(new PointF(1.0F, 0.0F));
        add(new PointF(1.0F, 1.0F));
        add(new PointF(0.0F, 1.0F));
    }
}
