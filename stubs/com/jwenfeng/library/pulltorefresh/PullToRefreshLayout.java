package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for jwenfeng's PullToRefresh, which no registry serves: wraps one scrolling child;
 * pulling it down past the edge refreshes, pulling it up loads more, until the caller ends them.
 */
public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener listener;
    private boolean canRefresh = true, canLoadMore = true, refreshing, loading;
    private int allHeight;
    private float downY;
    private View content;
    private ProgressBar head, foot;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        allHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        head = bar(Gravity.TOP);
        foot = bar(Gravity.BOTTOM);
    }

    private ProgressBar bar(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        addView(bar, 0, new LayoutParams(allHeight / 2, allHeight / 2, gravity | Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setAllHeight(int height) {
        allHeight = height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) return super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            return dy > slop && canRefresh && !content.canScrollVertically(-1)
                    || dy < -slop && canLoadMore && !content.canScrollVertically(1);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) return super.onTouchEvent(ev);
        float dy = (ev.getY() - downY) / 2;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dy = Math.max(canLoadMore ? -2 * allHeight : 0, Math.min(canRefresh ? 2 * allHeight : 0, dy));
                content.setTranslationY(dy);
                head.setVisibility(dy > 0 ? VISIBLE : GONE);
                foot.setVisibility(dy < 0 ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float y = content.getTranslationY();
                if (y >= allHeight && listener != null) {
                    refreshing = true;
                    content.animate().translationY(allHeight);
                    listener.refresh();
                } else if (y <= -allHeight && listener != null) {
                    loading = true;
                    content.animate().translationY(-allHeight);
                    listener.loadMore();
                } else {
                    settle();
                }
                return true;
        }
        return true;
    }

    private void settle() {
        content.animate().translationY(0);
        head.setVisibility(GONE);
        foot.setVisibility(GONE);
    }

    public void finishRefresh() {
        refreshing = false;
        if (content != null) settle();
    }

    public void finishLoadMore() {
        loading = false;
        if (content != null) settle();
    }
}
