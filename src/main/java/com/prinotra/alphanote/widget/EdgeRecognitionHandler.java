/*
 * The handler reacts only to messages whose what is 2 and ignores all others. When the view holds
 * exactly four current points, it cancels any running point animation. It then animates for 200 ms
 * from a copy of the view's targetPoints to a fresh copy of currentPoints. Finally it notifies the
 * view and requests a redraw.
 */
package com.prinotra.alphanote.widget;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates the drawn edge points to the newly recognized quad on message 2.
 */
class EdgeRecognitionHandler extends Handler {

    final EdgeRecognitionView view;

    EdgeRecognitionHandler(EdgeRecognitionView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {// 用于接收边缘识别的结果，并开启动画
        if (msg.what == 2) {
            // Without exactly four points the message is ignored and the existing animation keeps
            // running.
            if (view.currentPoints != null && view.currentPoints.size() == 4) {
                // Cancelling first stops two animators from driving the same points at once.
                if (view.pointAnimator != null) {
                    view.pointAnimator.cancel();
                    view.pointAnimator = null;
                }
                // Copied so later changes to currentPoints do not move the animation's end values.
                List<PointF> target = new ArrayList<>();
                for (int temp = 0; temp < view.currentPoints.size(); temp++) {
                    PointF a = new PointF();
                    a.x = view.currentPoints.get(temp).x;
                    a.y = view.currentPoints.get(temp).y;
                    target.add(a);
                }
                // The start list is also copied, so changes to targetPoints during the animation
                // don't shift its start values; view.pointEvaluator interpolates between the two
                // lists.
                view.pointAnimator = ValueAnimator.ofObject(view.pointEvaluator, new ArrayList<>(view.targetPoints), target);
                view.pointAnimator.setDuration(200);
                view.pointAnimator.start();
                view.onPointsChanged();
                // postInvalidate is used because it is safe to call off the UI thread, unlike
                // invalidate.
                view.postInvalidate();
            }
        }
    }
}
