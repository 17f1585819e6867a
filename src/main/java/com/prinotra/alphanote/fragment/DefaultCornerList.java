/*
 * Four-point list filled in its constructor with the corners (0,0), (1,0), (1,1) and (0,1), in
 * that order.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;

class DefaultCornerList extends ArrayList<PointF> {
    final ImageCropEditFragment fragment;

    DefaultCornerList(ImageCropEditFragment fragment1) {
        fragment = fragment1;
        add(new PointF(0.0F, 0.0F));
        add(new PointF(1.0F, 0.0F));
        add(new PointF(1.0F, 1.0F));
        add(new PointF(0.0F, 1.0F));
    }
}
