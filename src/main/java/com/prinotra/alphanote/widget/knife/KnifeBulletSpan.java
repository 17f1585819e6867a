/*
 * Draws a list bullet as the dot bitmap resource, placed according to the bullet's level.
 * HtmlSerializer reads getBulletLevel to decide how many ul tags to nest. The gap width is taken
 * from the bitmap's width, so indentation grows by one dot width per level.
 */
package com.prinotra.alphanote.widget.knife;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.text.Layout;
import android.text.style.BulletSpan;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DensityUtil;

public class KnifeBulletSpan extends BulletSpan {

    /**
     * These are defaults. The constructor replaces only the gap width, and the color and radius
     * are read only by writeToParcel.
     */
    private static final int DEFAULT_COLOR = 0;
    private static final int DEFAULT_RADIUS = 3;
    private static final int DEFAULT_GAP_WIDTH = 2;

    private int bulletColor = DEFAULT_COLOR;
    private int bulletRadius = DEFAULT_RADIUS;
    private int bulletGapWidth = DEFAULT_GAP_WIDTH;

    private int bulletOffset = 0;

    private int bulletLevel = 1;

    private boolean isFirst = true;

    private Bitmap bitmap;

    private static Path bulletPath = null;

    public KnifeBulletSpan(int bulletLevel) {

        bitmap = ((BitmapDrawable) (AlphaNoteApplication.appContext.getResources().getDrawable(R.mipmap.dot))).getBitmap();

        bulletGapWidth = bitmap.getWidth();
        this.bulletLevel = bulletLevel;
        bulletOffset = DensityUtil.dp2px(AlphaNoteApplication.appContext, 5.0F);
    }

    /**
     * 绘制样式
     *
     * @param canvas     画布
     * @param paint      画笔
     * @param x          当前位置x
     * @param dir        段落方向
     * @param top        top
     * @param baseline   基线
     * @param bottom     底部y
     * @param first      是否第一个
     * @param layout     容器
     */
    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {

        if (first) {
            Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            // The dot is drawn as a square with sides of one gap width, at an absolute left edge
            // that ignores x. Example: with a gap of 20 pixels at level 2, it spans from 20 to 40.
            Rect targetRect = new Rect(bulletGapWidth * (bulletLevel - 1), top, bulletGapWidth * bulletLevel, top + bulletGapWidth);


            canvas.drawBitmap(bitmap, srcRect, targetRect, paint);
        }
        // 首次绘制时扣除起始x偏移
        if (isFirst) {
            // On the first draw only, the starting x is subtracted from the 5dp offset, so
            // getLeadingMargin returns a smaller value afterwards. Example: an offset of 10 and x
            // of 10 leave 0. isFirst is kept for each instance.
            bulletOffset -= x;
            isFirst = false;
        }


    }

    public int getBulletLevel() {
        return bulletLevel;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Example: an offset of 10, level 2 and a gap of 20 give a margin of 50.
        return bulletOffset + bulletLevel * bulletGapWidth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the color, radius and gap are written after the base data. The level and bitmap are
        // not written.
        super.writeToParcel(dest, flags);
        dest.writeInt(bulletColor);
        dest.writeInt(bulletRadius);
        dest.writeInt(bulletGapWidth);
    }
}
