/*
 * Handles the response to a token refresh started by BaseObserver.retryOrLogout. A successful
 * response with a non-empty token stores the new token, and the new refresh token when present.
 * Both go into their own preferences and into the saved UserInfo. Any failure (a transport error,
 * an unsuccessful or empty result, or a blank token) increments the originating observer's
 * retryCount and calls retryOrLogout again.
 */
package com.prinotra.alphanote.network.callback;

import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.StringUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

/**
 * 刷新token时提供的callback
 */
class TokenRefreshObserver implements Observer<AlphaResult<UserInfo>> {
    /**
     * The observer whose 401 started the refresh; its context is used for the preferences, and its
     * retryCount carries across attempts.
     */
    final BaseObserver callback;

    TokenRefreshObserver(BaseObserver baseObservable) {
        this.callback = baseObservable;
    }

    @Override
    public void onError(Throwable e) {
        callback.retryCount++;
        callback.retryOrLogout();
    }

    @Override
    public void onNext(AlphaResult<UserInfo> result) {
        // A null result counts as a failure, the same as an unsuccessful one.
        if (result.getResult() != null && result.isSucceed()) {
            UserInfo userInfo = result.getResult();
            String tokenNew = userInfo.getToken();
            if (!StringUtil.isEmpty(tokenNew)) {
                // The new token is stored under the user info token preference, which is the same key
                // that logout clears.
                PreferenceHelper.setUserInfoToken(callback.context, tokenNew);
                // The stored refresh token, kept under the user info refresh token preference, is replaced
                // only when the server returns a new one.
                if (StringUtil.isNotEmpty(userInfo.getRefreshToken())) {
                    PreferenceHelper.setUserInfoRefreshToken(callback.context, userInfo.getRefreshToken());
                }
                // The saved UserInfo is updated in place, so its other fields are kept. If none is
                // saved, only the standalone preferences change.
                UserInfo userInfoOld = PreferenceHelper.getUserInfo(callback.context);
                if (userInfoOld != null) {
                    userInfoOld.setToken(tokenNew);
                    if (StringUtil.isNotEmpty(userInfo.getRefreshToken())) {
                        userInfoOld.setRefreshToken(userInfo.getRefreshToken());
                    }
                    PreferenceHelper.setUserInfo(callback.context, userInfoOld);
                }
            } else {
                // A success flag with a blank token is treated as a failed attempt.
                callback.retryCount++;
                callback.retryOrLogout();
            }
        } else {
            callback.retryCount++;
            callback.retryOrLogout();
        }
    }

    @Override
    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {

    }

}
