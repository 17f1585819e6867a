package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Shows an error's message as a long toast after closing the shared loading dialog, so a failed
 * step never leaves the spinner up.
 */
class SplashErrorHandler implements io.reactivex.functions.Consumer<Throwable> {

    final SplashActivity activity;

    SplashErrorHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        LoadingDialogUtil2.dismiss();
        ToastUtil.showLongToast(activity.getApplicationContext(), throwable.getMessage());
    }
}
