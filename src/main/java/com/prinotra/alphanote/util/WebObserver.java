/*
 * Base RxJava observer for web requests. It dismisses the loading dialog on completion or error,
 * but only when running on the main thread, and it turns an HTTP 401 into a token refresh.
 * retryRequest and TokenRefreshObserver share retryCount: each failed refresh increments it and
 * retries. Once the count reaches three, the stored token is cleared and the splash screen is
 * opened. Other errors show a message chosen by network availability, and only on the main thread.
 */
package com.prinotra.alphanote.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.activity.SplashActivity;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.rx.LoadingTransformer;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import retrofit2.Retrofit;

public class WebObserver<T> implements Observer<T> {

    /**
     * With retryCount at 0, 1 or 2 a refresh request is sent; at 3 or more the user is redirected
     * instead.
     */
    private static final int MAX_RETRY = 3;
    Context context;
    int retryCount = 0;

    final void retryRequest() {

        if (retryCount < MAX_RETRY) {
            Retrofit retrofit = RetrofitFactory.buildMapRetrofit();
            MainApi mainApi = retrofit.create(MainApi.class);

            mainApi.refreshToken(PreferenceHelper.getUserInfoRefreshToken(context))
                    .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                    .subscribe(new TokenRefreshObserver(this));

        } else {
            redirectToSplash();
        }
    }

    private void redirectToSplash() {
        PreferenceHelper.setUserInfoToken(context,"");
        UserInfo userInfo = PreferenceHelper.getUserInfo(context);
        userInfo.setToken("");
        PreferenceHelper.setUserInfo(context, userInfo);
        Intent intent = new Intent(context, SplashActivity.class);
        final Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // NEW_TASK is needed because context may not be an Activity, and starting an activity from
        // a non-Activity context requires that flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        if (isMainThread()) {
            FreshLoadingDialogUtil.dismiss();
        }
        // A 401 takes the refresh path even off the main thread; other errors are reported only on
        // the main thread, because showing a message touches the UI.
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            retryRequest();
        } else if (isMainThread()) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                MessageUtil.showMessage(R.string.errmsg_default);
            } else {
                MessageUtil.showMessage(R.string.errmsg_disconnecting);
            }
            AppLogUtil.e("WebObserver", "" + e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (isMainThread()) {
            FreshLoadingDialogUtil.dismiss();
        }
    }

    public WebObserver(Context context) {
        this.context = context;
    }

    private WebObserver() {

    }

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
