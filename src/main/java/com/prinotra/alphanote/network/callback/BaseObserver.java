/*
 * Base RxJava observer for network calls. It dismisses the shared loading dialog on completion or
 * error when on the main thread, and shows an error message on failure. An HTTP 401 starts a token
 * refresh through TokenRefreshObserver, which on failure increments retryCount and calls
 * retryOrLogout again. After three failed refreshes the stored token is cleared and the splash
 * screen is started. Subclasses override onNext to unpack responses.
 */
package com.prinotra.alphanote.network.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.activity.SplashActivity;
import com.prinotra.alphanote.base.ActivityStack;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.MessageUtil;
import com.prinotra.alphanote.util.NetworkUtils;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

import javax.net.ssl.SSLHandshakeException;

public abstract class BaseObserver<T> implements Observer<T> {
    Context context;

    /**
     * Hidden so that every instance has a Context, which the preferences, the messages and logout
     * all read.
     */
    private BaseObserver() {
    }

    public BaseObserver(Context context) {
        this.context = context;
    }


    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Counts failed refresh attempts for this observer only; TokenRefreshObserver increments it,
     * and nothing shown here resets it.
     */
    int retryCount = 0;


    /**
     * Ignores the value by default; the result callbacks override this to unpack it.
     */
    public void onNext(T entity) {
    }

    /**
     * 刷新token
     */
    void retryOrLogout() {
        // Each refresh uses the refresh token stored under the user info refresh token preference.
        if (retryCount < MAX_RETRY_COUNT) {
            // With the limit of 3, refreshes run at counts 0, 1 and 2; the third failure raises
            // the count to 3, and the next call logs out instead.
            RetrofitFactory.buildMapRetrofit()
                    .create(MainApi.class)
                    .refreshToken(PreferenceHelper.getUserInfoRefreshToken(context))
                    .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                    .subscribe(new TokenRefreshObserver(BaseObserver.this));
        } else {
            logout();
        }
    }

    /**
     * 注销登录
     */
    private void logout() {
        // The token is cleared both in its own preference and inside the saved UserInfo, so both
        // read paths see it empty.
        PreferenceHelper.setUserInfoToken(context, "");
        UserInfo userInfo = PreferenceHelper.getUserInfo(context);
        if (userInfo != null) {
            userInfo.setToken("");
            PreferenceHelper.setUserInfo(context, userInfo);
        }
        Intent intent = new Intent(context, SplashActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否在主线程
     */
    public boolean isMainThread() {
        // On a background thread without a Looper, myLooper() returns null, so this is false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
    }

    /**
     * 完成
     */
    @Override
    public void onComplete() {
        // The dialog is touched only on the main thread; off it, the dialog stays open.
        if (isMainThread()) {
            FreshLoadingDialogUtil.dismiss();
        }
    }

    /**
     * 错误
     */
    @Override
    public void onError(Throwable e) {
        if (isMainThread()) {
            FreshLoadingDialogUtil.dismiss();
        }
        // The default message covers every error except an SSL handshake failure and a 401.
        int errorMessageRes = R.string.errmsg_default;

        if (e instanceof HttpException) {
            //token失效
            if (((HttpException) e).code() == 401) {
                // Returns before any message, so a 401 only triggers the refresh or logout.
                retryOrLogout();
                return;
            }
        } else if (e instanceof SSLHandshakeException) {
            errorMessageRes = R.string.errmsg_ssl_handshake_exception;
        }

        Activity curTopActivity = ActivityStack.getInstance().getTopActivity();
        // Without a network, the disconnect message replaces whatever message was chosen above.
        // With a top activity the message goes through MessageUtil; otherwise a long toast is
        // shown on the application context.
        if (NetworkUtils.isNetworkAvailable(context)) {
            String errmsg = context.getText(errorMessageRes).toString();
            if (curTopActivity != null) {
                MessageUtil.showMessage(errmsg);
            } else {
                ToastUtil.showLongToast(AlphaNoteApplication.appContext, errmsg);
            }
        } else {
            if (curTopActivity != null) {
                MessageUtil.showMessage(R.string.errmsg_disconnecting);
            } else {
                ToastUtil.showLongToastRes(AlphaNoteApplication.appContext, R.string.errmsg_disconnecting);
            }

        }
    }

}
