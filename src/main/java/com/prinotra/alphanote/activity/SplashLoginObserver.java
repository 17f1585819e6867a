package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

class SplashLoginObserver implements d.a.F<NoteResult<UserInfo>> {
    final SplashActivity activity;

    SplashLoginObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@d.a.b.f_2 d.a.c.c_2 disposable) {
    }

    @Override
    public void a(NoteResult<UserInfo> userInfoNoteResult) {
        // On failure the toast shows the server message, or the generic login error when the
        // message is empty; the loading dialog is hidden either way.
        if (userInfoNoteResult.isSuccess) {
            activity.loginSuccessProcess(userInfoNoteResult);
        } else {
            if (!StringUtil.isEmpty(userInfoNoteResult.resultMsg)) {
                ToastUtil.showLongToast(activity.getApplicationContext(), userInfoNoteResult.resultMsg);
                LoadingDialogUtil2.hide();
            } else {
                ToastUtil.showLongToastRes(activity.getApplicationContext(), R.string.errcode_login_failed);
                LoadingDialogUtil2.hide();
            }
        }
    }

    @Override
    public void a(Throwable thr) {
        LoadingDialogUtil2.hide();
    }

    @Override
    public void onComplete() {
    }
}
