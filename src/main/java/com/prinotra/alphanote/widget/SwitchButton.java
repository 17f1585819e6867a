/*
 * Draws an on/off switch from scaled bitmaps: a background that swaps between checked and
 * unchecked images, and a square thumb that moves horizontally between minPosition and
 * maxPosition. A touch counts either as a tap or as a drag. A tap posts a click that animates to
 * the opposite state. During a drag the thumb follows the finger, and on release it animates
 * toward the half it ended in. Each animation frame is a Runnable sent as a delayed message
 * through a RunnableHandler, and each frame moves the thumb a fixed step until it hits an end.
 * Only then is setChecked applied, 10 ms later via CheckedRunnable, which updates the state and
 * notifies both listeners.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CompoundButton;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DensityUtil;

public class SwitchButton extends AppCompatCheckBox {

    /**
     * Message code that RunnableHandler checks as the literal 1000, so the two values must stay
     * equal.
     */
    private static final int MESSAGE_RUN = 1000;

    /**
     * The time in milliseconds between frames of the slide animation.
     */
    public static final int FRAME_DURATION = 1000 / 60;

    private Bitmap uncheckedBitmap;
    private Bitmap checkedBitmap;

    private final int maxAlpha = 255;

    private float viewWidth;
    /**
     * Layer opacity used by onDraw: 255 when enabled and 85 when disabled, as set in setEnabled.
     */
    private int alpha = maxAlpha;

    private Paint paint;

    private boolean animating;
    private float animStart;
    private float animSpeed;
    /**
     * Starts true, so a new switch shows the checked background with the thumb at maxPosition
     * until setChecked(false) is called.
     */
    private boolean checked = true;
    /**
     * Re-entrancy guard that is set while listeners run. A setChecked made from inside a listener
     * still updates the view but does not notify again.
     */
    private boolean notifying;

    /**
     * Animation speed in pixels per second, converted in init from slideDpThreshold dp using the
     * screen density.
     */
    private float slideDistance;
    private final float slideDpThreshold = 350;

    private ClickRunnable clickRunnable;
    private float thumbWidth;
    private float minPosition;
    private float maxPosition;

    private float thumbPosition;
    private Bitmap currentBitmap;

    private Bitmap normalThumb, pressedThumb, thumbBitmap;

    private float viewHeight;

    private CompoundButton.OnCheckedChangeListener listener;


    /**
     * Layer rectangle for saveLayerAlpha, covering the whole fixed-size view.
     */
    private RectF bounds;

    /**
     * Delivers the frames posted by postFrame; it is created in the constructor before init runs.
     */
    private  Handler handler;

    private final int defaultWidth;
    private final int defaultHeight;

    {
        // Instance initializers run before the constructor body, so these defaults already exist
        // when init computes the aspect ratio from them.
        defaultWidth = DensityUtil.dp2px(AlphaNoteApplication.appContext,
                51F);
        defaultHeight = DensityUtil.dp2px(AlphaNoteApplication.appContext,
                31F);

        //adaptation之后宽度51dp，高度31dp,
    }

    private CompoundButton.OnCheckedChangeListener widgetListener;
    /**
     * State the current gesture would produce on release. It is reset to checked on DOWN and
     * recomputed on every MOVE.
     */
    private boolean targetChecked;
    /**
     * Resting thumb position at the start of the gesture. MOVE places the thumb at this position
     * plus the finger's horizontal travel.
     */
    private float touchOffset;
    private float downX;
    private float downY;
    /**
     * Longest press, in ms, that still counts as a tap: the pressed-state duration plus the tap
     * timeout.
     */
    private int tapTimeout;
    private int touchSlop;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        handler = new RunnableHandler(this);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        paint = new Paint();
        paint.setColor(Color.WHITE);

        Resources resources = context.getResources();
        final float density = resources.getDisplayMetrics().density;

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Styleable index 1 supplies the width and index 0 the height; a value of 0 means the
        // attribute was not set.
        int desiredWidth = a.getDimensionPixelSize(1, 0);
        int desiredHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();

        // When both sizes are given, one is shrunk so the result keeps the default aspect ratio.
        // For example, with a ratio of about 1.65, 200 x 100 (ratio 2) becomes 164 x 100, and 100
        // x 100 becomes 100 x 60.
        if (desiredWidth > 0 && desiredHeight > 0) {
            final float idealRatio = (float) defaultWidth / defaultHeight;
            final float ratio = (float) desiredWidth / desiredHeight;
            if (ratio > idealRatio) {
                //太扁了，width以height为基准缩放
                desiredWidth = (int) (desiredHeight * idealRatio);
            } else if (ratio < idealRatio) {
                desiredHeight = (int) (desiredWidth / idealRatio);
            }

        } else {
            // If either size is missing or zero, both fall back to the defaults.
            desiredWidth = defaultWidth;
            desiredHeight = defaultHeight;
        }

        tapTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        checkedBitmap = BitmapFactory.decodeResource(resources, R.mipmap.switch_btn_bg_orange);
        uncheckedBitmap = BitmapFactory.decodeResource(resources, R.mipmap.switch_btn_bg_white);
        normalThumb = BitmapFactory.decodeResource(resources, R.mipmap.switch_btn_normal);
        pressedThumb = BitmapFactory.decodeResource(resources, R.mipmap.switch_btn_pressed);

        checkedBitmap = Bitmap.createScaledBitmap(checkedBitmap, desiredWidth, desiredHeight, true);
        uncheckedBitmap = Bitmap.createScaledBitmap(uncheckedBitmap, desiredWidth, desiredHeight, true);
        // The thumb is a square as tall as the track, so its width equals the view height.
        normalThumb = Bitmap.createScaledBitmap(normalThumb, desiredHeight, desiredHeight, true);
        pressedThumb = Bitmap.createScaledBitmap(pressedThumb, desiredHeight, desiredHeight, true);

        thumbBitmap = normalThumb;

        currentBitmap = (checked ? checkedBitmap : uncheckedBitmap);

        viewWidth = checkedBitmap.getWidth();
        viewHeight = checkedBitmap.getHeight();

        thumbWidth = normalThumb.getWidth();

        minPosition = 0;
        // The thumb's left edge travels from 0 to the track width minus the thumb width.
        maxPosition = viewWidth - thumbWidth;

        thumbPosition = (checked ? maxPosition : minPosition);

        // 350 dp per second converted to pixels and rounded; for example, density 2 gives 700
        // px/s.
        slideDistance = (int) (slideDpThreshold * density + 0.5f);

        bounds = new RectF(0, 0, viewWidth, viewHeight);
    }

    public boolean isChecked() {
        return checked;
    }

    protected void onDraw(Canvas c) {
        // Drawing inside an alpha layer fades the background and thumb together, so a disabled
        // switch appears at 85/255 opacity.
        c.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);

        c.drawBitmap(currentBitmap, 0, 0, paint);

        c.drawBitmap(thumbBitmap, thumbPosition, 0, paint);
        c.restore();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed by the scaled bitmaps, and the measure specs from the parent are
        // ignored.
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();

        // Distances from the last DOWN point; they are only read on UP, to tell a tap from a drag.
        final float xDiff = Math.abs(x - downX);
        final float yDiff = Math.abs(y - downY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops ancestors from intercepting the rest of this gesture, so a scrolling
                    // container cannot take over the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                downX = x;
                downY = y;
                thumbBitmap = pressedThumb;

                // The drag starts from the resting position of the current state, not from where
                // the finger landed.
                touchOffset = checked ? maxPosition : minPosition;
                targetChecked = checked;

                break;
            case MotionEvent.ACTION_MOVE:

                long eventTime = event.getEventTime() - event.getDownTime();

                // For example, starting unchecked at 0 and moving 25 px right puts the thumb at
                // 25; the result is then clamped to the range [minPosition, maxPosition].
                thumbPosition = touchOffset + event.getX() - downX;

                if (thumbPosition >= maxPosition) {
                    thumbPosition = maxPosition;
                }

                if (thumbPosition <= minPosition) {
                    thumbPosition = minPosition;
                }

                // The thumb counts as past the middle when its center is right of the view's
                // center. For example, with a view of 100 and a thumb of 60 the threshold is 20,
                // so a thumb at 25 targets checked.
                targetChecked = thumbPosition > (viewWidth / 2 - thumbWidth / 2);

                break;
            case MotionEvent.ACTION_UP:
                thumbBitmap = normalThumb;
                float time = event.getEventTime() - event.getDownTime();
                // A tap means movement below the touch slop on both axes and a press shorter than
                // tapTimeout. The click is posted to the message queue, or run at once if post
                // returns false.
                if (yDiff < touchSlop && xDiff < touchSlop && time < tapTimeout) {
                    if (clickRunnable == null) {
                        clickRunnable = new ClickRunnable();
                    }
                    if (!post(clickRunnable)) {
                        performClick();
                    }
                } else { //不是 click 事件

                    // A drag or long press animates from where the thumb was left toward the
                    // target state.
                    startAnimation(targetChecked);
                }
                break;
            default:
                break;
        }
        // Redraws after every event, so the pressed or normal thumb image and the dragged position
        // show immediately.
        invalidate();

        // When the view is disabled, returning false on DOWN means the rest of that gesture is not
        // delivered here.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // The state changes only when the animation reaches an end, not here, and the base class
        // performClick is not called.
        startAnimation(!checked);
        return true;
    }

    private void setCheckedDelayed(final boolean checked) {
        // Applies the final state 10 ms after the thumb reaches an end, via the view's message
        // queue.
        postDelayed(new CheckedRunnable(this,checked), 10);
    }

    public void setChecked(boolean checked) {
        // Passing the current state does nothing, and no listener is called.
        if (this.checked != checked) {
            this.checked = checked;
            thumbPosition = (checked ? maxPosition : minPosition);
            currentBitmap = (checked ? checkedBitmap : uncheckedBitmap);
            invalidate();

            if (notifying) return;
            notifying = true;
            // The public listener runs first, then the package-private widget listener.
            if (listener != null) {
                listener.onCheckedChanged(this, this.checked);
            }
            if (widgetListener != null) {
                widgetListener.onCheckedChanged(this, this.checked);
            }
            notifying = false;
        }
    }

    public void setEnabled(boolean enabled) {
        alpha = (enabled ? 255 : 85);
        super.setEnabled(enabled);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Second listener, settable only within this package, notified after the public one on every
     * state change.
     */
    void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
        this.widgetListener = listener;
    }

    public void toggle() {
        // Unlike performClick, this flips the state at once with no animation.
        setChecked(!checked);
    }

    private void startAnimation(boolean newChecked) {
        animating = true;
        // The sign of the speed sets the direction; a positive speed moves the thumb toward
        // maxPosition, the checked end.
        animSpeed = (newChecked ? slideDistance : -slideDistance);
        animStart = thumbPosition;
        AnimateRunnable animateRunnable = new AnimateRunnable();

        // Runs the first step now; the runnable then re-posts itself every FRAME_DURATION until
        // animateStep clears animating.
        animateRunnable.run();
    }

    private void stopAnimating() {
        animating = false;
    }

    private void animateStep() {
        // Each step is the speed times 16 ms. For example, at 700 px/s from 0 with maxPosition 40,
        // the thumb goes to 11.2, 22.4 and 33.6. The next value, 44.8, is clamped to 40 and
        // setCheckedDelayed(true) is scheduled.
        animStart += animSpeed * FRAME_DURATION / 1000f;

        // Reaching either end stops the animation and schedules the matching state; between the
        // ends only the thumb moves.
        if (animStart <= minPosition) {
            stopAnimating();
            animStart = minPosition;
            setCheckedDelayed(false);
        } else if (animStart >= maxPosition) {
            stopAnimating();
            animStart = maxPosition;
            setCheckedDelayed(true);
        }

        thumbPosition = animStart;

        invalidate();
    }

    private final class AnimateRunnable implements Runnable {
        @Override
        public void run() {
            // A cleared animating flag is the stop signal: after it, no further frame is posted.
            if (!animating) return;
            animateStep();
            postFrame(this);
        }
    }

    /**
     * Posts the given frame to run after {@link #FRAME_DURATION} milliseconds.
     *
     * @param frame frame to run at the next point in time (i.e. after
     *              {@link #FRAME_DURATION})
     */
    public void postFrame(Runnable frame) {
        // The frame travels as the message object with what set to MESSAGE_RUN, and
        // RunnableHandler.handleMessage runs it after FRAME_DURATION.
        Message message = new Message();
        message.what = MESSAGE_RUN;
        message.obj = frame;
        handler.sendMessageDelayed(message, FRAME_DURATION);
    }

    /**
     * Created on the first tap and reused after that; posting it defers performClick to the
     * message queue.
     */
    private class ClickRunnable implements Runnable {
        public void run() {
            performClick();
        }
    }
}
