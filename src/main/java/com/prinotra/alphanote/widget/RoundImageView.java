/*
 * An image view clipped to a rounded rectangle the size of its bounds, with a dimmed look while
 * pressed. draw paints a white rounded mask into an offscreen layer, then draws the normal image
 * into a second layer blended with SRC_IN, so only pixels inside the mask show. onLayout keeps the
 * layer rectangle equal to the view size. onTouchEvent lowers the image layer's alpha while the
 * finger is down and inside the view.
 */
package com.prinotra.alphanote.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 圆角矩形 ImageView
 */

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private final RectF rect = new RectF();

    /**
     * Corner radius in pixels. It starts at 90 and initPaints multiplies it by screen density, so
     * a density of 3 gives 270; setRectAdius stores its argument without scaling.
     */
    private  float radius = 90;

    private final Paint imagePaint = new Paint();

    private final Paint maskPaint = new Paint();

    private void initPaints() {
        //这是图片的画笔
        imagePaint.setAntiAlias(true);
        // SRC_IN keeps image pixels only where the mask layer is covered; the blend is applied
        // when the image layer is composited.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        maskPaint.setAntiAlias(true);
        // Only the mask's alpha matters here: opaque white lets the image show at full strength.
        maskPaint.setColor(0xFFFFFFFF);
        float densit = getResources().getDisplayMetrics().density;
        //在不同的手机dpi不一样所以需要乘以一个缩放系数
        radius *=densit;
    }

    @Override
    public void draw(Canvas canvas) {
        //先绘制mask的区域，相当于图片的轮廓图
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(rect, radius, radius, maskPaint);
        //再设置为src_in模式，然后绘制图片相交的部分，就能保证图片的四角为空。
        canvas.saveLayer(rect, imagePaint, Canvas.ALL_SAVE_FLAG);
        // imagePaint's alpha is applied to the whole image layer when it is composited, which is
        // how the press state dims the image.
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        // The layer and mask rectangle follow the view size, and draw uses whatever was set by the
        // last layout.
        rect.set(0, 0, w, h);
    }

    /**
     * Mirrors setClickable; when false, touches skip the press effect but still reach ImageView.
     */
    private boolean clickable = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickable){
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // Alpha 100 out of 255 dims the image while pressed.
                    imagePaint.setAlpha(100);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While the finger stays on the view, the parent may not intercept. Once the
                    // raw touch point leaves the view's on-screen bounds, alpha returns to full
                    // and the parent may take over.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    int[] outLocation=new int[2];
                    getLocationOnScreen(outLocation);
                    if (event.getRawX() < outLocation[0] || event.getRawX() > outLocation[0] + getWidth()
                            || event.getRawY() < outLocation[1] || event.getRawY() > outLocation[1] + getHeight()) {
                        imagePaint.setAlpha(255);
                        invalidate();
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    imagePaint.setAlpha(255);
                    invalidate();
                    break;
            }
        }
        // Returning the superclass result keeps ImageView's normal click handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable=clickable;
        super.setClickable(clickable);
    }

    /**
     * Takes a value in raw pixels and redraws at once.
     */
    public void setRectAdius(float adius){
        radius=adius;
        invalidate();
    }
}
