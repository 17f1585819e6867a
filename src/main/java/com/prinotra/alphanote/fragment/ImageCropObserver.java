package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows a loading dialog while the crop runs. On both completion and error it posts a call that
 * returns the crop results through the host activity.
 */
class ImageCropObserver implements Observer<String> {
    final ImageCropFragment fragment;

    ImageCropObserver(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        LoadingDialogUtil2.dismiss();
        // The 0 ms post lets returnCroppedItems run after the current stream callback has
        // finished.
        fragment.edgeRecognitionImageView.postDelayed(new CropActivityDismissRunnable(this), 0);
    }

    @Override
    public void onSubscribe(Disposable d) {
        LoadingDialogUtil2.getInstance().show(fragment.getContext(), "处理中..");
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialogUtil2.dismiss();
        fragment.edgeRecognitionImageView.postDelayed(new CropActivityExitRunnable(this), 0);
    }

    @Override
    public void onNext(String filePath) {
    }
}
