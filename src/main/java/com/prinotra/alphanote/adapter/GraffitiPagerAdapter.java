/*
 * Pages through images for doodling. instantiateItem decodes each file's local path into a bitmap,
 * wraps it in a GraffitiView wired to a DoodleSaveCallback for that position, and attaches a touch
 * listener that feeds a GraffitiGestureDetector. setPrimaryItem stores the visible GraffitiView,
 * so getGraffitiView returns the panel being shown. Pinches zoom around the pinch focus within a
 * 0.25 to 4 range and pan as the focus moves; scrolls pan the image.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.widget.pickup.GraffitiGestureDetector;
import com.prinotra.alphanote.widget.pickup.GraffitiView;

import java.util.List;

/**
 * 图片涂鸦adapter
 */

public class GraffitiPagerAdapter extends PagerAdapter {

    private Context context;
    //保持当前显示的涂鸦面板
    private GraffitiView currentView;
    List<FileItem> files;

    public GraffitiPagerAdapter(Context context, List<FileItem> files) {
        this.files = files;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added by instantiateItem, which is also the page's key object.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, which instantiateItem returns.
        return view == object;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    /**
     * 滑动切换图片的时候
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The key object is always the GraffitiView returned by instantiateItem, so this cast
        // holds for every page.
        this.currentView = (GraffitiView) object;
    }

    public GraffitiView getGraffitiView() {
        return currentView;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {


        String path = files.get(position).getLocalPath();
        // The full bitmap is decoded with default options each time a page is created.
        Bitmap b = BitmapFactory.decodeFile(path);
        DoodleSaveCallback doodleListener1 = new DoodleSaveCallback(this, position);
        GraffitiView graffitiView = new GraffitiView(container.getContext(), b, files.get(position), true, doodleListener1);

        //手势监听
        GraffitiGestureDetector imageDetector = new GraffitiGestureDetector(context,
                new GraffitiScaleListener(graffitiView));
        // The listener receives the detector, so every accepted touch on this page reaches the
        // scale and scroll handling below.
        GraffitiTouchListener imageTouchListener =
                new GraffitiTouchListener(GraffitiPagerAdapter.this, graffitiView, imageDetector);
        graffitiView.setOnTouchListener(imageTouchListener);


        // Makes the panel fill the pager page in both directions.
        container.addView(graffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return graffitiView;
    }


    private class GraffitiScaleListener extends GraffitiGestureDetector.GraffitiGestureListener {
        /**
         * nextScale is clamped into the range [0.25, 4].
         */
        private final float maxScale = 4;
        private final float minScale = 0.25f;
        /**
         * Boxed, so null can mean there is no previous focus yet in the current pinch.
         */
        private Float lastFocusX;
        private Float lastFocusY;
        private float focusY;
        private float focusX;
        private float pivotX;
        private float pivotY;

        public GraffitiScaleListener(GraffitiView graffitiView) {
            this.graffitiView = graffitiView;
        }

        GraffitiView graffitiView;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Clearing the last focus stops the first onScale of a new pinch from panning by the
            // jump between the old and new focus points.
            lastFocusX = null;
            lastFocusY = null;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector distances are the previous position minus the current one, so
            // subtracting them moves the image with the finger; e.g. a finger moving 10 px right
            // gives distanceX -10, and transX grows by 10.
            graffitiView.setTrans(graffitiView.getTransX() - distanceX,
                    graffitiView.getTransY() - distanceY);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            // The pivot is taken from this event's focus before this event's pan is applied.
            pivotX = graffitiView.toPivotX(focusX);
            pivotY = graffitiView.toPivotY(focusY);
            // Pans by how far the pinch focus has moved since the previous onScale, so dragging
            // with two fingers also moves the image.
            if (lastFocusX != null && lastFocusY != null) {
                final float dx = focusX - lastFocusX;
                final float dy = focusY - lastFocusY;
                graffitiView.setTrans(graffitiView.getTransX() + dx,
                        graffitiView.getTransY() + dy);
            }
            // e.g. scale 3 with factor 1.5 gives 4.5, which is clamped to 4; scale 0.3 with factor
            // 0.5 gives 0.15, which is clamped to 0.25.
            float nextScale = graffitiView.getScale() * detector.getScaleFactor();
            if (nextScale > maxScale) {
                nextScale = maxScale;
            } else if (nextScale < minScale) {
                nextScale = minScale;
            }
            graffitiView.setScale(nextScale, pivotX, pivotY);

            // Kept for the next onScale of the same pinch.
            lastFocusX = focusX;
            lastFocusY = focusY;
            return true;
        }
    }


}
