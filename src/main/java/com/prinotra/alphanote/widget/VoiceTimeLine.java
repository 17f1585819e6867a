/*
 * Draws a vertical playback timeline near the right edge: an unfilled track, a filled line from
 * the top down to the play dot at solidRoundY, marks for the timestamps in marks, and a time
 * bubble beside the dot showing currentTime. Positions are in pixels and times in milliseconds,
 * linked by pixelsPerMs. When canDrag is set, touches go through a GestureDetector. DOWN starts a
 * drag, each scroll is posted as a ScrollRunnable, and UP or CANCEL ends the drag and reports the
 * time at the dot. scheduleMark calls are dropped while a drag is in progress.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class VoiceTimeLine extends View {

    private Bitmap timeBitmap;

    public static interface TimeLineScrollListener {
        void onDragStart();

        void onDragProgress(int progress);

        void onDragEnd(long duration);
    }

    /**
     * 最大时长
     */
    long maxDuration = -1;

    public long getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    io.reactivex.disposables.Disposable disposable;

    public List<Long> getMarks() {
        return marks;
    }

    public void setMarks(List<Long> marks) {
        this.marks = marks;
    }

    /**
     * Mark times in ms, seeded with 0 by init. setMarks stores the given list itself, so later
     * addMark calls change the caller's list.
     */
    public List<Long> marks;

    Bitmap startBitmap;
    Bitmap dotBitmap;
    /**
     * 多少像素一毫秒
     */
    float pixelsPerMs;

    /**
     * Distance in pixels of the play dot below topMargin; divided by pixelsPerMs, it gives the
     * time at the dot.
     */
    float solidRoundY;

    /**
     * Time shown in the bubble, formatted by TimeUtil.formatDuration.
     */
    long currentTime;

    Paint paint;
    int viewWidth;
    private int viewHeight;
    Paint.FontMetrics fontMetrics;

    /**
     * 上边的margin
     */
    int topMargin = 20;

    TimeLineScrollListener dragListener;

    public TimeLineScrollListener getDragListener() {
        return dragListener;
    }

    public void setDragListener(TimeLineScrollListener dragListener) {
        this.dragListener = dragListener;
    }

    public float getSolidRoundY() {
        return solidRoundY;
    }

    public void setSolidRoundY(float solidRoundY) {
        this.solidRoundY = solidRoundY;
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * dragging时,不响应其他的时间左边同步
     */
    private boolean dragging;
    private boolean canDrag;


    public VoiceTimeLine(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // For every event, even when canDrag is off, ancestors are told not to intercept, so a
        // scrolling parent cannot take the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    public VoiceTimeLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceTimeLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        // 360 dp represents 50 seconds. For example, at density 3 that is 1080 px / 50 / 1000 =
        // 0.0216 px per ms.
        pixelsPerMs = DensityUtil.dp2px(getContext(), 360F) / 50F / 1000;
        startBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.audio_hollow_start);
        dotBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.audio_solid_play_dot);
        timeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.audio_play_time);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        marks = new ArrayList<>();
        marks.add(0L);

        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    private GestureDetector gestureDetector;

    public void scheduleMark(long scheduleTime) {
        if (dragging) {
            //如果是在拖动 不进行刷新
            return;
        }
        // Posting defers the work to the view's message queue; View.post may be called from any
        // thread.
        post(new ScheduleMarkRunnable(this, scheduleTime));
    }

    public boolean addMark(long scheduleTime) {
        // Rejects a mark whose gap to the last mark, truncated to whole seconds, is below
        // Constants.maxSyncThreads. For example, with a limit of 3, a last mark of 10000 and a new
        // one of 12900 give 2 s and the new mark is rejected. The size check lets the first mark
        // after the seeded 0 through regardless of the gap.
        if (marks.size() > 1 &&
                ((scheduleTime - marks.get(marks.size() - 1)) / 1000) < Constants.maxSyncThreads) {
            //与上一个标记间隔过短,不添加
            return false;
        }
        marks.add(scheduleTime);
        post(new MarkAddedRunnable(this));
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fontMetrics = paint.getFontMetrics();

        Rect markRect = new Rect();
        // The track runs through the dot's center, at viewWidth minus half the dot width, from
        // topMargin to the bottom.
        markRect.left = viewWidth - dotBitmap.getWidth() / 2;
        markRect.right = viewWidth - dotBitmap.getWidth() / 2 - DensityUtil.dp2px(getContext(), 1.5F);
        markRect.top = topMargin;
        markRect.bottom = (int) viewHeight;
        paint.setStrokeWidth(DensityUtil.dp2px(getContext(), 3F));

        //未填充
        paint.setColor(Color.parseColor("#efefef"));
        canvas.drawLine(markRect.left, markRect.top, markRect.left, markRect.bottom, paint);

        //已填充实心线
        paint.setColor(getResources().getColor(R.color.orange_normal));
        // The fill reaches solidRoundY + topMargin, shifted 10 px down at both ends.
        // fromArray(marks) then emits the whole list as one item, so MarkDrawConsumer receives it
        // once per draw.
        canvas.drawLine(viewWidth - dotBitmap.getWidth() / 2, topMargin + 10, viewWidth - dotBitmap.getWidth() / 2, (int) solidRoundY + 10 + topMargin, paint);
        //绘制各个标记
        io.reactivex.Flowable.fromArray(marks)
                .subscribe(new MarkDrawConsumer(this, canvas));

        paint.setStrokeWidth(DensityUtil.dp2px(getContext(), 3F));

        //未填充
        paint.setColor(Color.parseColor("#efefef"));


        // Text paint for the bubble at 14 dp; the font metrics are read again because they depend
        // on the text size.
        paint.setColor(getResources().getColor(R.color.text_normal));
        paint.setTextSize(DensityUtil.dp2px(getContext(), 14));
        fontMetrics = paint.getFontMetrics();
        String timeStr = TimeUtil.formatDuration(currentTime);
        // The bubble sits just left of the dot, with its top a quarter of its height above the
        // dot's top.
        float currentTimeX = viewWidth - dotBitmap.getWidth() - timeBitmap.getWidth();
        float currentTimeY = solidRoundY - timeBitmap.getHeight() / 4 + topMargin;

        // Centers the text horizontally in the bubble. For example, a bubble of 120 with text of
        // 80 gives an inset of 20.
        double offsetX = viewWidth - dotBitmap.getWidth() - timeBitmap.getWidth();
        offsetX += ((float) timeBitmap.getWidth() - measureText(paint, timeStr)) / 2.0D;
        // Baseline chosen so the text's vertical middle lands on the bubble's center, which is a
        // quarter of its height below solidRoundY + topMargin.
        float offsetY = solidRoundY + timeBitmap.getHeight() / 4;
        offsetY -= (fontMetrics.ascent + fontMetrics.bottom) / 2.0F;
        offsetY += topMargin;

        canvas.drawBitmap(dotBitmap, viewWidth - dotBitmap.getWidth(), solidRoundY + topMargin, paint);
        canvas.drawBitmap(timeBitmap, currentTimeX, currentTimeY, paint);//时间背景图
        canvas.drawText(timeStr, (float) offsetX, offsetY, paint);


        super.onDraw(canvas);
    }


    /**
     * Sums each character width rounded up, which can come out slightly wider than the exact
     * total; for example, 7.2 and 7.9 give 16. Null or empty text gives 0.
     */
    public static double measureText(Paint paint, String text) {
        double totalWidth = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                totalWidth += Math.ceil(widths[j]);
            }
        }
        return totalWidth;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without canDrag the view handles touches as a plain View, and the gesture detector never
        // sees them.
        if (!canDrag) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                AppLogUtil.log("onTouchEvent", "ACTION_UP");
                // Ends the drag and reports the time under the dot. For example, 216 px at 0.0216
                // px per ms gives 10000 ms.
                dragging = false;
                if (dragListener != null) {
                    dragListener.onDragEnd((long) (solidRoundY / pixelsPerMs));
                }
                break;
        }
        // Every event, UP included, still reaches the detector. Its onDown returning true keeps
        // the rest of the gesture coming to this view.
        return gestureDetector.onTouchEvent(event);
    }


    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            AppLogUtil.log("onTouchEvent", "onDown");
            if (dragListener != null) {
                dragListener.onDragStart();
            }
            // The drag begins at first contact, before any movement.
            dragging = true;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            AppLogUtil.log("onFling", "velocityY:" + velocityY);

            // Flings are consumed without moving the dot.
            return true;
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the finger travel since the previous scroll callback, positive when
            // moving up; the update is posted to the message queue.
            post(new ScrollRunnable(VoiceTimeLine.this, distanceY));
            return true;
        }
    }


}
