/*
 * A crop view: one Matrix places the image, and both gestures change it. A pinch scales around the
 * fingers and a drag moves the image; after each change coverFrame scales or shifts the image back
 * so the frame stays filled. The frame is recomputed on every size change. onDraw dims the area
 * outside the frame, and clip() replays the same matrix onto a bitmap the size of the frame.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that can be moved and zoomed under a centred square frame; clip() cuts out what the
 * frame shows. The image always covers the frame.
 */
public class ClipImageView extends ImageView {
    /**
     * The only transform of the image; gestures add to it, adjustImage resets it, and clip reuses
     * it.
     */
    private final Matrix matrix = new Matrix();
    private final Rect frame = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is applied around the focus point between the fingers, so that point
                // stays under them.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                coverFrame();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // onScroll distances are the previous position minus the current one, so they are
                // negated to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                coverFrame();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The follow-up is queued with post rather than run here, because the frame can still be
        // empty before the first layout.
        post(new ClipImageRunnable(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side is four fifths of the shorter dimension. For a 1000 by 1600 view, the side is
        // 800 and the frame runs from (100, 400) to (900, 1200).
        int side = Math.min(w, h) * 4 / 5;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        post(new ClipImageRunnable(this));
    }

    /**
     * Scales the image so that it just covers the frame and centres it.
     */
    void adjustImage() {
        Drawable d = getDrawable();
        // Returns early before the first size change, when there is no frame yet, or when no image
        // is set.
        if (d == null || frame.isEmpty()) {
            return;
        }
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // Taking the larger ratio makes both sides at least as big as the frame. For an 800 frame
        // and a 400 by 200 image, the scale is max(2, 4) = 4, giving 1600 by 800.
        float scale = Math.max((float) frame.width() / dw, (float) frame.height() / dh);
        matrix.setScale(scale, scale);
        // Centres the image on the frame. In the example with the frame centre at (500, 800), the
        // offsets are 500 - 800 = -300 and 800 - 400 = 400.
        matrix.postTranslate(frame.centerX() - dw * scale / 2, frame.centerY() - dh * scale / 2);
        setImageMatrix(matrix);
    }

    private void coverFrame() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        // Too small to cover the frame: grow it back around the frame's centre.
        float scale = Math.max(frame.width() / rect.width(), frame.height() / rect.height());
        if (scale > 1) {
            // Once the image is at least as big as the frame, a gap can open on only one side of
            // each axis.
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        // A gap on the left pulls the left edge back to the frame; otherwise a gap on the right
        // pulls the right edge. With the frame's left at 100 and the image's left at 130, the
        // shift is -30.
        float dx = rect.left > frame.left ? frame.left - rect.left : rect.right < frame.right ? frame.right - rect.right : 0;
        float dy = rect.top > frame.top ? frame.top - rect.top : rect.bottom < frame.bottom ? frame.bottom - rect.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. Scrolling is skipped during a pinch so the pinch
        // doesn't also pan. Returning true keeps the rest of the gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Four strips, above, below, left and right of the frame, dim the area around the frame
        // without overlapping.
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
    }

    /**
     * The part of the image inside the frame, at screen size.
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moving by minus the frame's top-left corner first makes the frame's corner the bitmap's
        // origin; then the matrix places the image exactly as on screen.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(matrix);
        getDrawable().draw(canvas);
        return bitmap;
    }
}
