/*
 * Wraps Android's gesture detector and scale detector and feeds both from one listener type.
 */
package com.prinotra.alphanote.widget.pickup;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Scroll and pinch detection in one: while a pinch is under way only the pinch is reported.
 */
public class GraffitiGestureDetector {
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public GraffitiGestureDetector(Context context, GraffitiGestureListener listener) {
        gestureDetector = new GestureDetector(context, listener);
        scaleDetector = new ScaleGestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so its in-progress state is current for this
        // event.
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            // Skipped mid-pinch, so no scroll or fling is reported while two fingers scale.
            handled |= gestureDetector.onTouchEvent(event);
        }
        return handled;
    }

    public static class GraffitiGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false makes the detector keep measuring from the start of the pinch rather
            // than from the last event; subclasses override this to act on the pinch.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returns true so the pinch is tracked at all; false would stop the detector from
            // reporting it.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
