/*
 * Observes an image filter job that emits bitmaps. Each emitted bitmap resets the image scale and
 * saves the archive. Completion or error hides the filter progress layout when it exists.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.prinotra.alphanote.util.ToastUtil;

class ImageFilterObserver implements io.reactivex.Observer<Bitmap> {

    final ImageActivity imageActivity;

    ImageFilterObserver(ImageActivity imageActivity){
        this.imageActivity = imageActivity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable){}

    @Override
    public void onComplete() {
        // Completion also restores the top bar; the error path does not restore it.
        if (imageActivity.filterProgressFrameLayout != null) {
            imageActivity.filterProgressFrameLayout.setVisibility(View.INVISIBLE);
        }
        imageActivity.restoreTopBar(true);
    }

    @Override
    public void onNext(Bitmap bitmap) {
        // The emitted bitmap is not read here; the activity rescales and saves from its own state.
        imageActivity.resetImageScale();
        imageActivity.saveArchive();
    }

    @Override
    public void onError(Throwable e) {
        if (imageActivity.filterProgressFrameLayout != null) {
            imageActivity.filterProgressFrameLayout.setVisibility(View.INVISIBLE);
        }
        // An error shows a short toast saying processing failed and asking the user to retry.
        ToastUtil.showShortToast(imageActivity, "处理失败 请重试");
    }
}
