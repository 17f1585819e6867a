/*
 * Observer for the bitmap saved when a filter is confirmed in ImagePreviewActivity. Both outcomes
 * hide the progress overlay; success then closes the filter panel and resets the zoom, and failure
 * shows a retry toast.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.prinotra.alphanote.util.ToastUtil;

/**
 * Result of saving the confirmed filter: hides the progress view, then closes the filter panel.
 */
class FilterObserver implements io.reactivex.Observer<Bitmap> {
    final ImagePreviewActivity activity;

    FilterObserver(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    /**
     * The emitted bitmap is not used here; only the screen state changes.
     */
    @Override
    public void onNext(Bitmap bitmap) {
        // Null-checked because the field may be null when the result arrives; the calls below are
        // not guarded.
        if (activity.filterProgressFrameLayout != null) {
            activity.filterProgressFrameLayout.setVisibility(View.GONE);
        }
        activity.hideFilterPanel();
        activity.resetPhotoScale();
    }

    /**
     * The filter panel stays open on error, so the same filter can be tried again.
     */
    @Override
    public void onError(Throwable e) {
        if (activity.filterProgressFrameLayout != null) {
            activity.filterProgressFrameLayout.setVisibility(View.GONE);
        }
        ToastUtil.showShortToast(activity, "处理失败 请重试");
    }

    @Override
    public void onComplete() {
    }
}
