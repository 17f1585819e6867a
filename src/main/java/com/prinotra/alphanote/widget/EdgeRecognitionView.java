package com.prinotra.alphanote.widget;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lies over the camera preview: looks for a page in preview frames (EdgeRecognitionTask), draws
 * its outline, and tells the listener once the page has held still for a few frames.
 */
public class EdgeRecognitionView extends View {
    static final long captureInterval = 1500;

    public interface OnRecognitionListener {
        void onEdgeRecognized(List<PointF> points, Bitmap bitmap);

        void onRecognitionFailed();

        void onRecognitionCancelled();
    }

    /**
     * One worker thread, so recognition tasks never overlap and run in the order they were given.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final EdgeRecognitionHandler handler = new EdgeRecognitionHandler(this);
    /**
     * An inSampleSize of 2 makes any bitmap decoded with these options half as wide and half as
     * high.
     */
    final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
    final Path edgePath = new Path();
    final List<PointF> currentPoints = new ArrayList<>();
    final List<PointF> lastPoints = new ArrayList<>();
    List<PointF> targetPoints = new ArrayList<>();
    /**
     * setPictureData takes a new frame only while this is null, so the field also serves as a busy
     * flag.
     */
    volatile byte[] previewData;
    volatile boolean recognitionEnabled = true;
    volatile OnRecognitionListener edgeListener;
    int stableCount;
    long lastCaptureTime;
    ValueAnimator pointAnimator;

    /**
     * Moves each corner between two outlines; every step becomes the drawn outline.
     */
    final TypeEvaluator<List<PointF>> pointEvaluator = (fraction, start, end) -> {
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < end.size(); i++) {
            // When the sizes differ, as with the first outline after an empty one, each point
            // starts at its end value, so the outline appears at once instead of sliding in.
            // Otherwise a fraction of 0.25 from (0,0) to (100,40) gives (25,10).
            PointF from = start.size() == end.size() ? start.get(i) : end.get(i);
            points.add(new PointF(from.x + (end.get(i).x - from.x) * fraction, from.y + (end.get(i).y - from.y) * fraction));
        }
        targetPoints = points;
        edgePath.rewind();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) edgePath.moveTo(points.get(i).x, points.get(i).y);
            else edgePath.lineTo(points.get(i).x, points.get(i).y);
        }
        edgePath.close();
        postInvalidate();
        return points;
    };

    public EdgeRecognitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3d8bff"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        bitmapOptions.inSampleSize = 2;
    }

    /**
     * Takes one NV21 preview frame; a frame arriving while the last is still being read is
     * dropped.
     */
    public void setPictureData(byte[] data, int previewWidth, int previewHeight, int rotation) {
        if (!recognitionEnabled || previewData != null) return;
        previewData = data;
        executor.execute(new EdgeRecognitionTask(this, previewWidth, previewHeight, rotation));
    }

    public void setOnDetectedListener(OnRecognitionListener listener) {
        edgeListener = listener;
    }

    /**
     * Turning recognition off restarts the stable-frame count from zero and erases the drawn
     * outline; turning it on changes nothing else.
     */
    public void setRecognitionEnabled(boolean enabled) {
        recognitionEnabled = enabled;
        if (!enabled) {
            stableCount = 0;
            edgePath.rewind();
            postInvalidate();
        }
    }

    /**
     * The outline just found is the one the next frame is compared with.
     */
    void onPointsChanged() {
        lastPoints.clear();
        // Copies of the points, so later edits to currentPoints leave this baseline untouched.
        for (PointF point : currentPoints) {
            lastPoints.add(new PointF(point.x, point.y));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(edgePath, paint);
    }
}
