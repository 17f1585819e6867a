package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for the wheel picker (com.contrarywind WheelView), which no registry serves: a looping
 * column of items; dragging turns it, and the item that comes to rest in the middle is reported
 * as selected. Numbers show with two digits.
 */
public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private float offset, lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * VISIBLE));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        float centre = getHeight() / 2f;
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            // Always wraps around; the library offers setCyclic to turn looping off.
            Object item = adapter.getItem(((currentItem + i) % count + count) % count);
            String text = item instanceof Integer ? String.format("%02d", item) : String.valueOf(item);
            paint.setColor(i == 0 && offset == 0 ? 0xFF333333 : 0xFFAAAAAA);
            float y = centre + i * itemHeight + offset;
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                for (; offset > itemHeight / 2; offset -= itemHeight) {
                    currentItem--;
                }
                for (; offset < -itemHeight / 2; offset += itemHeight) {
                    currentItem++;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps straight to the nearest item and reports it at once, even on cancel; the
                // library flings and settles smoothly before reporting.
                offset = 0;
                if (count > 0) {
                    currentItem = (currentItem % count + count) % count;
                    if (listener != null) {
                        listener.onItemSelected(currentItem);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }
}
