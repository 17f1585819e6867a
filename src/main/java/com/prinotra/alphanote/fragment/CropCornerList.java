/*
 * Four-point list preset to the whole image, clockwise from (0,0) through (1,0) and (1,1) to
 * (0,1), as fractions of its size.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;

class CropCornerList extends ArrayList<PointF> {
    final ImageCropFragment imageCropFragment;

    CropCornerList(ImageCropFragment fragment) { this.imageCropFragment = fragment; add(new PointF(0.0F, 0.0F)); add(new PointF(1.0F, 0.0F)); add(new PointF(1.0F, 1.0F)); add(new PointF(0.0F, 1.0F)); }
}
