/*
 * Receives the login result on the splash screen. A successful result is passed to
 * loginSuccessProcess. A failed one shows the server's message, or a generic login-failed text
 * when that message is empty, and dismisses the loading dialog. Errors only dismiss the dialog,
 * with no message.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

class SplashLoginObserver implements io.reactivex.Observer<NoteResult<UserInfo>> {
    final SplashActivity activity;

    SplashLoginObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onNext(NoteResult<UserInfo> userInfoNoteResult) {
        // On success this observer does not dismiss the loading dialog itself.
        if (userInfoNoteResult.isSuccess) {
            activity.loginSuccessProcess(userInfoNoteResult);
        } else {
            // An empty resultMsg selects the login-failed string resource instead of the server
            // text.
            if (!StringUtil.isEmpty(userInfoNoteResult.resultMsg)) {
                // Toasts use the application context rather than the activity.
                ToastUtil.showLongToast(activity.getApplicationContext(), userInfoNoteResult.resultMsg);
                FreshLoadingDialogUtil.dismiss();
            } else {
                ToastUtil.showLongToastRes(activity.getApplicationContext(), R.string.errcode_login_failed);
                FreshLoadingDialogUtil.dismiss();
            }
        }
    }

    @Override
    public void onError(Throwable thr) {
        FreshLoadingDialogUtil.dismiss();
    }

    @Override
    public void onComplete() {
    }
}
