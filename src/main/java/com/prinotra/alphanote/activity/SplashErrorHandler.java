package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Rx error consumer for the splash screen: it dismisses the loading dialog, then shows the
 * throwable's message as a long toast using the application context.
 */
class SplashErrorHandler implements io.reactivex.functions.Consumer<Throwable> {

    final SplashActivity activity;

    SplashErrorHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(activity.getApplicationContext(), throwable.getMessage());
    }
}
