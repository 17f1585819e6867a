package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

class HideLoadingRunnable3 implements Runnable {
    final ImageCropSaveObserver observer;

    HideLoadingRunnable3(ImageCropSaveObserver _observer) {
        observer = _observer;
    }

    @Override
    public void run() {
        LoadingDialogUtil.dismissLoading();
    }
}
