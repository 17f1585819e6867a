/*
 * Places the crop corners on the edge recognition view from the file item's clip info, a
 * comma-separated list of eight numbers. If that clip info is null, a CornerPointList is used
 * instead.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.PointF;

import java.util.ArrayList;

class ClipInfoRunnable implements Runnable {
    final BitmapLoadObserver observer;

    ClipInfoRunnable(BitmapLoadObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        if (observer.fragment.fileItem.getClipInfo() != null) {
            // 未设置裁剪区域时使用整张图片
            if ("0,0,0,0,0,0,0,0".equalsIgnoreCase(observer.fragment.fileItem.getClipInfo()) || "".equalsIgnoreCase(observer.fragment.fileItem.getClipInfo())) {
                // The default is written back to the file item, so the stored clip info changes,
                // not only the view.
                observer.fragment.fileItem.setClipInfo("0,0,1,0,1,1,0,1");
            }
            ArrayList cornerPointList = new ArrayList();
            String parts[] = observer.fragment.fileItem.getClipInfo().split(",");
            // Any other count leaves the list empty, and the empty list is still passed to
            // setCropPoints.
            if (parts.length == 8) {
                // 每两个值为一个角点的 x、y
                for (int i = 0; i < parts.length; i++) {
                    // Only even indices start a point, so i + 1 never passes 7. For example,
                    // "0,0,1,0,1,1,0,1" gives (0,0), (1,0), (1,1), (0,1).
                    if (i % 2 == 0) {
                        PointF pointf = new PointF();
                        pointf.x = Float.parseFloat(parts[i]);
                        pointf.y = Float.parseFloat(parts[i + 1]);
                        cornerPointList.add(pointf);
                    }
                }

            }
            observer.fragment.edgeRecognitionImageView.reset();
            observer.fragment.edgeRecognitionImageView.setCropPoints(cornerPointList);
        } else {
            CornerPointList defaultCorners = new CornerPointList(this);
            observer.fragment.edgeRecognitionImageView.reset();
            observer.fragment.edgeRecognitionImageView.setCropPoints(defaultCorners);
        }
    }
}
