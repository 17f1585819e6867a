package com.prinotra.alphanote.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an image with a four-cornered crop outline whose corners can be dragged; the corners are
 * kept as fractions (0 to 1) of the image's width and height, clockwise from top left.
 */
public class EdgeRecognitionImageView extends AppCompatImageView {
    /**
     * Guarded by its own monitor; drawing the outline and handling touches need exactly four
     * points and do nothing otherwise.
     */
    private final List<PointF> cropPoints = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF imageRect = new RectF();
    private MagnifierView magnifierView;
    /**
     * Index of the corner being dragged, or -1 when no drag is going on.
     */
    private int dragIndex = -1;

    public EdgeRecognitionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#3d8bff"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        cornerPaint.setColor(Color.WHITE);
    }

    public void setMagnifierView(MagnifierView magnifierView) {
        this.magnifierView = magnifierView;
    }

    /**
     * Returns the live list, not a copy, so the caller also sees later drags.
     */
    public List<PointF> getCropPoints() {
        return cropPoints;
    }

    /**
     * May be called off the UI thread.
     */
    public void setCropPoints(List<PointF> points) {
        synchronized (cropPoints) {
            cropPoints.clear();
            for (PointF point : points) {
                // Each point is copied, so later changes to the caller's PointF objects do not
                // move the outline.
                cropPoints.add(new PointF(point.x, point.y));
            }
        }
        postInvalidate();
    }

    public void reset() {
        dragIndex = -1;
        synchronized (cropPoints) {
            cropPoints.clear();
        }
        postInvalidate();
    }

    /**
     * Maps the drawable's intrinsic bounds through the image matrix, shifted by the padding, to
     * find where the image sits in view pixels. For example, a 1000x500 drawable scaled by 0.5
     * with padding 10 gives 10,10 to 510,260. Returns false when there is no drawable or the
     * rectangle is empty, and callers then draw nothing and pass touches on.
     */
    private boolean updateImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) return false;
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        matrix.mapRect(imageRect);
        return imageRect.width() > 0 && imageRect.height() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (cropPoints) {
            if (cropPoints.size() != 4 || !updateImageRect()) return;
            path.reset();
            for (int i = 0; i < 4; i++) {
                float x = imageRect.left + cropPoints.get(i).x * imageRect.width();
                float y = imageRect.top + cropPoints.get(i).y * imageRect.height();
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
                canvas.drawCircle(x, y, 16, cornerPaint);
            }
        }
        // Closing the path back to the first corner makes four corners give four edges.
        path.close();
        canvas.drawPath(path, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fx;
        float fy;
        synchronized (cropPoints) {
            if (cropPoints.size() != 4 || !updateImageRect()) return super.onTouchEvent(event);
            // Touch point as a fraction of the image, clamped to 0..1: with left 100 and width
            // 800, x 500 gives 0.5 and x 50 gives 0.
            fx = Math.max(0, Math.min(1, (event.getX() - imageRect.left) / imageRect.width()));
            fy = Math.max(0, Math.min(1, (event.getY() - imageRect.top) / imageRect.height()));
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Squared grab radius of 60 px; the loop keeps the nearest corner inside it.
                float best = 60 * 60;
                dragIndex = -1;
                for (int i = 0; i < 4; i++) {
                    float dx = imageRect.left + cropPoints.get(i).x * imageRect.width() - event.getX();
                    float dy = imageRect.top + cropPoints.get(i).y * imageRect.height() - event.getY();
                    if (dx * dx + dy * dy < best) {
                        best = dx * dx + dy * dy;
                        dragIndex = i;
                    }
                }
                // Not claiming ACTION_DOWN when no corner is near lets the rest of the gesture go
                // elsewhere.
                return dragIndex >= 0;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragIndex >= 0) {
                cropPoints.get(dragIndex).set(fx, fy);
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragIndex < 0) return false;
                if (magnifierView != null && getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
                    magnifierView.show(bitmap, fx * bitmap.getWidth(), fy * bitmap.getHeight());
                }
                invalidate();
                return true;
            // Up, cancel and every other action end the drag and hide the magnifier.
            default:
                dragIndex = -1;
                if (magnifierView != null) magnifierView.hide();
                return true;
        }
    }
}
