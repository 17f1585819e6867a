/*
 * Handles a token-refresh response for ScanFragment. A missing result, an unsuccessful response or
 * an empty token counts as a failed attempt: retryCount is increased and retryAuth is called. On
 * success the token, and the refresh token when present, are saved to preferences and to the
 * stored UserInfo, then tokenRefreshing is cleared.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.StringUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class ScanResultObserver implements Observer<AlphaResult<UserInfo>> {
    final ScanFragment scanFragment;

    /**
     * Constructor
     *
     * @param scanFragment
     */
    ScanResultObserver(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(AlphaResult<UserInfo> alphaResult) {
        if (alphaResult.getResult() == null || !alphaResult.isSucceed()) {
            scanFragment.retryCount++;
            // retryCount is incremented before retryAuth is called, so retryAuth sees the updated
            // count.
            scanFragment.retryAuth();
            return;
        }

        final UserInfo userInfo = alphaResult.getResult();
        String token = userInfo.getToken();
        if (StringUtil.isEmpty(token)) {
            scanFragment.retryCount++;
            scanFragment.retryAuth();
            return;
        }
        // When the fragment is detached, nothing is stored and tokenRefreshing is left set here;
        // only onComplete or onError clears it.
        if (scanFragment.getActivity() == null) {
            return;
        }
        // The token is stored through setUserInfoToken; the key name is kept as it stands because
        // readers elsewhere use the same accessor.
        PreferenceHelper.setUserInfoToken(scanFragment.getContext(), token);
        // The refresh token is written only when it is non-empty, so an empty value never
        // overwrites an earlier one.
        if (StringUtil.isNotEmpty(userInfo.getRefreshToken())) {
            PreferenceHelper.setUserInfoRefreshToken(scanFragment.getContext(), userInfo.getRefreshToken());
        }
        // The copy inside the stored UserInfo is updated to match the separate token entries; if
        // no UserInfo is stored, only those entries change.
        UserInfo information = PreferenceHelper.getUserInfo(scanFragment.getContext());
        if (information != null) {
            information.setToken(token);

            if (StringUtil.isNotEmpty(userInfo.getRefreshToken())) {
                information.setRefreshToken(userInfo.getRefreshToken());
            }

            PreferenceHelper.setUserInfo(scanFragment.getContext(), information);
        }
        scanFragment.tokenRefreshing = false;
    }

    @Override
    public void onError(Throwable e) {
        // Here the flag is cleared before retryAuth, whereas the failure branches in onNext call
        // retryAuth while it is still set.
        scanFragment.retryCount++;
        scanFragment.tokenRefreshing = false;
        scanFragment.retryAuth();
    }

    @Override
    public void onComplete() {
        scanFragment.tokenRefreshing = false;
    }
}
