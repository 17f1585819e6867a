/*
 * Drives the loading dialog around the crop pass: it shows on subscribe and hides on completion or
 * error. Both endings post a runnable to the edge view that makes the crop activity return its
 * items, and individual emitted paths are ignored.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ImageCropObserver implements Observer<String> {
    final ImageCropFragment fragment;

    ImageCropObserver(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        FreshLoadingDialogUtil.dismiss();
        // Posting with no delay still defers the call until the current UI message has finished.
        fragment.edgeRecognitionImageView.postDelayed(new CropActivityDismissRunnable(this), 0);
    }

    @Override
    public void onSubscribe(Disposable d) {
        FreshLoadingDialogUtil.getInstance().show(fragment.getContext(), "处理中..");
    }

    @Override
    public void onError(Throwable e) {
        FreshLoadingDialogUtil.dismiss();
        fragment.edgeRecognitionImageView.postDelayed(new CropActivityExitRunnable(this), 0);
    }

    @Override
    public void onNext(String filePath) {
    }
}
