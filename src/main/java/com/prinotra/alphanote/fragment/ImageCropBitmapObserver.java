/*
 * Receives the decoded preview bitmap. It stores the bitmap and the subscription on the fragment
 * and shows the image in the edge view. It then queues the crop-polygon load behind the image
 * change and resets the rotation.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Bitmap;

/**
 * 接收解码后的Bitmap
 */
class ImageCropBitmapObserver implements io.reactivex.Observer<Bitmap> {
    final ImageCropFragment fragment;

    ImageCropBitmapObserver(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // The Disposable is kept on the fragment so the decode can be cancelled from there.
        fragment.disposable = d;
    }

    @Override
    public void onNext(Bitmap bitmap) {
        fragment.previewBitmap = bitmap;
        // Clearing the drawable first makes the view drop the previous image before the new bitmap
        // is set.
        fragment.edgeRecognitionImageView.setImageDrawable(null);
        fragment.edgeRecognitionImageView.setImageBitmap(fragment.previewBitmap);
        fragment.edgeRecognitionImageView.post(new EdgePolygonRefreshRunnable(this));
        fragment.resetRotation();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
    }
}
