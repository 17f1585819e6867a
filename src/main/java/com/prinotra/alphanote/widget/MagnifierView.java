package com.prinotra.alphanote.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round loupe showing, twice as large, the part of the image under the corner being dragged in
 * an EdgeRecognitionImageView; it turns and scales with that image.
 */
public class MagnifierView extends View {
    private static final float ZOOM = 2f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private float focusX;
    private float focusY;
    private float imageRotation;
    private float imageScale = 1f;

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
        // Hidden until the first call to show.
        setVisibility(GONE);
    }

    public void setRotationAndScale(float rotation, float scale) {
        imageRotation = rotation;
        imageScale = scale;
    }

    /**
     * Shows the image around (x, y), given in the bitmap's pixels.
     */
    public void show(Bitmap bitmap, float x, float y) {
        // The shader is rebuilt only for a different bitmap object; CLAMP repeats the edge pixels
        // beyond the image.
        if (this.bitmap != bitmap) {
            this.bitmap = bitmap;
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        focusX = x;
        focusY = y;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        matrix.reset();
        // Order matters: the focus point goes to the origin, is scaled and rotated about it, then
        // moves to the circle's centre. With focus 300,200, radius 100 and imageScale 1, pixel
        // 310,200 lands at 120,100.
        matrix.postTranslate(-focusX, -focusY);
        matrix.postScale(ZOOM * imageScale, ZOOM * imageScale);
        matrix.postRotate(imageRotation);
        matrix.postTranslate(radius, radius);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawCircle(radius, radius, radius, paint);
        // The border is drawn 2 px inside, so its 4 px stroke ends exactly at the circle's edge.
        canvas.drawCircle(radius, radius, radius - 2, borderPaint);
    }
}
