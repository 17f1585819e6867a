/*
 * Four-point list seeded with the unit square's corners (0,0), (1,0), (1,1), (0,1) in turn, tied
 * to its owning ClipInfoRunnable.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;

class CornerPointList extends ArrayList<PointF> {
    final ClipInfoRunnable owner;

    CornerPointList(ClipInfoRunnable owner) {
        this.owner = owner;
        add(new PointF(0, 0));
        add(new PointF(1, 0));
        add(new PointF(1, 1));
        add(new PointF(0, 1));
    }
}
