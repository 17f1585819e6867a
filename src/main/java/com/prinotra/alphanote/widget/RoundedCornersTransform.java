/*
 * Glide bitmap transformation that paints the source through a shader into a rounded rectangle of
 * the same size. The corner radius is given in dp and turned into pixels with the system display
 * density. outWidth and outHeight are ignored. The target bitmap comes from Glide's pool when one
 * fits, and getId carries the rounded radius so different radii are cached apart.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 圆角
 */

public class RoundedCornersTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Per instance, so each transform keeps the radius from its own constructor, and getId
     * reflects that value.
     */
    private float radius = 0f;

    public RoundedCornersTransform(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransform(Context context, int dp) {
        super(context);
        // Uses the system density rather than the given context's. Example: 4 dp at density 3.0
        // gives a 12 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform,
                          int outWidth, int outHeight) {
        return toRoundedBitmap(pool, toTransform);
    }

    @Override
    public String getId() {
        // Example: a radius of 12 px gives the class name followed by "12". Radii that round to
        // the same integer share an id.
        return RoundedCornersTransform.class.getName() + Math.round(radius);
    }

    private Bitmap toRoundedBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source){
        if (source == null) return null;
        // The pool may return null when it has no bitmap of this size and config, so a new one is
        // created below.
        Bitmap bitmap = pool.get(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(),
                    source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP never needs to tile here, because the rectangle drawn exactly matches the source
        // size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);// 设置画笔无锯齿
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // 画出圆角矩形，第二参数和第三个参数分别是水平圆角半径和垂直圆角半径。
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return bitmap;
    }
}
