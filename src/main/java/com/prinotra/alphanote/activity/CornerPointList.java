/*
 * A list pre-filled with four points covering the whole unit square, added in the order (0,0),
 * (1,0), (1,1), (0,1).
 */
package com.prinotra.alphanote.activity;

import android.graphics.PointF;

import java.util.ArrayList;

class CornerPointList extends ArrayList<PointF> {

    final ImageCropSaveObserver helper;

    CornerPointList(final ImageCropSaveObserver imageCropSaveObserver) {
        this.helper = imageCropSaveObserver;
        // Coordinates are fractions from 0 to 1, not pixels.
        this.add(new PointF(0.0F, 0.0F));
        this.add(new PointF(1.0F, 0.0F));
        this.add(new PointF(1.0F, 1.0F));
        this.add(new PointF(0.0F, 1.0F));
    }

}
