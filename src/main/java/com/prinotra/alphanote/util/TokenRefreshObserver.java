/*
 * Handles the answer to a token refresh started by WebObserver.retryRequest. A successful result
 * with a non-empty token is stored twice: as the separate token preference and inside the saved
 * UserInfo. Any other outcome, including an error, increments the owner's retryCount and calls
 * retryRequest again. The loop therefore ends either with a stored token or with WebObserver's
 * retry limit redirecting to the splash screen.
 */
package com.prinotra.alphanote.util;

import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.UserInfo;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class TokenRefreshObserver implements Observer<AlphaResult<UserInfo>> {
    final WebObserver owner;

    TokenRefreshObserver(WebObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(AlphaResult<UserInfo> loginResult) {
        if (loginResult.getResult() != null && loginResult.isSucceed()) {

            UserInfo loginUserInfo = loginResult.getResult();
            // The new access token. It is written both to the user info token preference and into
            // the saved UserInfo.
            String token = loginUserInfo.getToken();

            if (!StringUtil.isEmpty(token)) {
                PreferenceHelper.setUserInfoToken(owner.context, token);

                // The refresh token is overwritten only when the server returned one, so an answer
                // without it keeps the stored value.
                if (StringUtil.isNotEmpty(loginUserInfo.getRefreshToken())) {
                    PreferenceHelper.setUserInfoRefreshToken(
                            owner.context,
                            loginUserInfo.getRefreshToken());
                }

                // Rereads the saved UserInfo and patches only the tokens, so its other fields keep
                // their stored values.
                UserInfo userInfo = PreferenceHelper.getUserInfo(owner.context);

                userInfo.setToken(token);

                if (StringUtil.isNotEmpty(loginUserInfo.getRefreshToken())) {
                    userInfo.setRefreshToken(loginUserInfo.getRefreshToken());
                }

                PreferenceHelper.setUserInfo(owner.context, userInfo);

            } else {
                owner.retryCount++;
                owner.retryRequest();
            }
        } else {
            owner.retryCount++;
            owner.retryRequest();
        }
    }

    @Override
    public void onError(Throwable e) {
        owner.retryCount++;
        owner.retryRequest();
    }

    @Override
    public void onComplete() {

    }
}
