/*
 * Full-image crop frame in normalized coordinates, clockwise from top-left. It is a separate
 * instance from the default frame stored on the file item, so the view and the item do not share
 * one list.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 后备方案边框点列表
 */
class FallbackFramePointList extends ArrayList<PointF> {
    final EdgePolygonRefreshRunnable owner;

    FallbackFramePointList(EdgePolygonRefreshRunnable owner) {
        this.owner = owner;
        this.add(new PointF(0, 0));
        this.add(new PointF(1, 0));
        this.add(new PointF(1, 1));
        this.add(new PointF(0, 1));
    }
}
