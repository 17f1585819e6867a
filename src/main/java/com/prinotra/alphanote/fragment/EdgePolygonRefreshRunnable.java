/*
 * Runs from the edge view's message queue after a new preview bitmap is set, and loads the crop
 * polygon into the view. A saved polygon on the file item is copied into new PointF objects, so
 * the view and the item hold separate points. Without a saved polygon, a default frame is stored
 * on the item and a separate fallback frame is given to the view.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * UI线程更新预览页面
 */
class EdgePolygonRefreshRunnable implements Runnable {
    final ImageCropBitmapObserver owner;

    EdgePolygonRefreshRunnable(ImageCropBitmapObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.fileItem.getPolygonList() != null) {
            owner.fragment.edgeRecognitionImageView.reset();
            List<PointF> pointList = new ArrayList<PointF>();
            for (int i = 0; i < owner.fragment.fileItem.getPolygonList().size(); i++) {
                PointF pointF = new PointF();
                pointF.x = owner.fragment.fileItem.getPolygonList().get(i).x;
                pointF.y = owner.fragment.fileItem.getPolygonList().get(i).y;
                pointList.add(pointF);
            }
            owner.fragment.edgeRecognitionImageView.setCropPoints(pointList);
        } else {
            DefaultFramePointList defaultPointList = new DefaultFramePointList(this);
            owner.fragment.fileItem.setPolygonList(defaultPointList);
            owner.fragment.edgeRecognitionImageView.reset();
            FallbackFramePointList fallbackPointList = new FallbackFramePointList(this);
            owner.fragment.edgeRecognitionImageView.setCropPoints(fallbackPointList);
        }
    }
}
