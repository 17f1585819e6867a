/*
 * UI step for a recognition pass that found no text: it dismisses the loading dialog first, then
 * shows a short toast on the ImageActivity.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Tells that no text was found on the page.
 */
class EmptyOcrResultRunnable implements Runnable {
    /**
     * Used as the toast's context.
     */
    final ImageActivity activity;

    EmptyOcrResultRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialogUtil.dismissLoading();
        ToastUtil.showShortToast(activity, "未识别到文字");
    }
}
