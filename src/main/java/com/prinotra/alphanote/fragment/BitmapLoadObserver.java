/*
 * Receives the decoded preview bitmap, stores it on the fragment and shows it in the edge
 * recognition view. It then queues ClipInfoRunnable to place the crop corners. The subscription is
 * kept in fragment.disposable.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Bitmap;

class BitmapLoadObserver implements io.reactivex.Observer<Bitmap> {
    final ImageCropEditFragment fragment;

    BitmapLoadObserver(ImageCropEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(Bitmap bitmap) {
        fragment.previewBitmap = bitmap;
        fragment.edgeRecognitionImageView.setImageDrawable(null);
        fragment.edgeRecognitionImageView.setImageBitmap(fragment.previewBitmap);
        // Posting defers the crop-point setup to the view's message queue, after the new bitmap
        // has been set.
        fragment.edgeRecognitionImageView.post(new ClipInfoRunnable(this));
        fragment.resetRotation();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        fragment.disposable = disposable;
    }

}
