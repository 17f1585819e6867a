/*
 * Tracks one filtering run for an ImageFragment. On subscribe it stores the disposable and sets
 * the loading flag; each item shows the fragment's current bitmap; error or completion clears the
 * flag. If a listener is set, it hears every change.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.entity.FilterType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ImageFilterObserver implements Observer<FilterType> {
    final ImageFragment imageFragment;

    /**
     * Constructor
     *
     * @param imageFragment
     */
    ImageFilterObserver(ImageFragment imageFragment) {
        this.imageFragment = imageFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Storing the Disposable on the fragment gives it a handle to this subscription.
        imageFragment.disposable = d;
        imageFragment.loading = true;
        if (imageFragment.listener != null) {
            imageFragment.listener.onLoadingChanged(true);
        }
    }

    @Override
    public void onNext(FilterType filterType) {
        // The FilterType value is ignored, and whatever bitmap the fragment holds is displayed.
        imageFragment.photoView.setImageBitmap(imageFragment.bitmap);
    }

    @Override
    public void onError(Throwable e) {
        // Error and completion reset the same state, so the loading flag is cleared however the
        // stream ends.
        imageFragment.loading = false;
        if (imageFragment.listener != null) {
            imageFragment.listener.onLoadingChanged(false);
        }
    }

    @Override
    public void onComplete() {
        imageFragment.loading = false;
        if (imageFragment.listener != null) {
            imageFragment.listener.onLoadingChanged(false);
        }
    }
}
