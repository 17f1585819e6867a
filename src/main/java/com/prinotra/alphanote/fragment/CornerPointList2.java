package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Four default corners in clockwise order from top-left, spanning the whole image.
 */
class CornerPointList2 extends ArrayList<PointF> {
    final CropCornerRunnable owner;

    CornerPointList2(CropCornerRunnable cropcornerrunnable) {
        owner = cropcornerrunnable;
        add(new PointF(0.0F, 0.0F));
        add(new PointF(1.0F, 0.0F));
        add(new PointF(1.0F, 1.0F));
        add(new PointF(0.0F, 1.0F));
    }
}
