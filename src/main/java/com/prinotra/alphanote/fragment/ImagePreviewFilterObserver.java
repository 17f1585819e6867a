/*
 * Follows one filter run. Subscribing stores the Disposable and sets the loading flag, each
 * emission shows the fragment's bitmap, and completion or error clears the flag. Because onError
 * goes through onComplete, the listener is told that loading ended in both cases.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.entity.FilterType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Tracks the preview fragment's loading state while a filter runs and shows the filtered bitmap
 * when it arrives.
 */
class ImagePreviewFilterObserver implements Observer<FilterType> {
    final ImagePreviewFragment fragment;

    ImagePreviewFilterObserver(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored on the fragment so the run can be disposed from there.
        fragment.disposable = d;
        fragment.loading = true;
        if (fragment.listener != null) {
            fragment.listener.onLoadingChanged(true);
        }
    }

    @Override
    public void onNext(FilterType filterType) {
        // The emitted type is ignored and the bitmap field is shown instead, so that field must
        // already hold the filtered result when onNext runs.
        fragment.photoView.setImageBitmap(fragment.bitmap);
    }

    @Override
    public void onError(Throwable e) {
        onComplete();
    }

    @Override
    public void onComplete() {
        fragment.loading = false;
        if (fragment.listener != null) {
            fragment.listener.onLoadingChanged(false);
        }
    }
}
