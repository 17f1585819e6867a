/*
 * Pre-filled list whose constructor creates four new PointF objects for each instance, so one
 * list's corners can be moved without affecting another. The owner is only stored.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * The four corners of the whole image in normalised 0..1 coordinates, clockwise from top-left.
 */
class ImageCropDefaultCornerList extends ArrayList<PointF> {
    final DefaultCornersRunnable cornerOwner;

    ImageCropDefaultCornerList(DefaultCornersRunnable owner) { this.cornerOwner = owner; add(new PointF(0.0F, 0.0F)); add(new PointF(1.0F, 0.0F)); add(new PointF(1.0F, 1.0F)); add(new PointF(0.0F, 1.0F)); }
}
