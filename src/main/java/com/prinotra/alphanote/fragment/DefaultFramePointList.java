/*
 * Four-corner crop frame in normalized coordinates, running clockwise from (0,0) at top-left to
 * (0,1). It is stored on a file item that has no saved polygon.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 默认边框点列表
 */
class DefaultFramePointList extends ArrayList<PointF> {
    final EdgePolygonRefreshRunnable owner;

    DefaultFramePointList(EdgePolygonRefreshRunnable owner) {
        this.owner = owner;
        this.add(new PointF(0, 0));
        this.add(new PointF(1, 0));
        this.add(new PointF(1, 1));
        this.add(new PointF(0, 1));
    }
}
