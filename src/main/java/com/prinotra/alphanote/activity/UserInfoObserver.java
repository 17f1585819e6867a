/*
 * Refreshes the stored user profile from a server reply. On a successful result it copies the VIP
 * flag, the push tags and two community flags into the saved UserInfo and writes it back. It also
 * stores the VersionInfo's version as the current version code. Unsuccessful results, errors,
 * subscription and completion do nothing.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.entity.VersionInfo;
import com.prinotra.alphanote.util.PreferenceHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class UserInfoObserver implements io.reactivex.Observer<NoteResult<UserInfo>> {
    final MainActivity activity;
    final VersionInfo info;

    UserInfoObserver(MainActivity mainActivity, VersionInfo versionInfo) {
        this.activity = mainActivity;
        this.info = versionInfo;
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(NoteResult<UserInfo> noteResult) {
        if (noteResult.isSuccess) {
            // data must be non-null whenever a saved profile exists, because its getters are
            // called below.
            UserInfo userInfo = noteResult.data;
            UserInfo userInfo2 = PreferenceHelper.getUserInfo(this.activity);
            // Only these four fields are merged into the saved profile. When no profile is saved,
            // userInfo2 stays null and that null is still passed to setUserInfo.
            if (userInfo2 != null) {
                userInfo2.setIsVIP(userInfo.getIsVIP());
                userInfo2.setJpushTags(userInfo.getJpushTags());
                userInfo2.setIsAddCommunity(userInfo.getIsAddCommunity());
                userInfo2.setIsCrtCommunity(userInfo.getIsCrtCommunity());
            }
            PreferenceHelper.setUserInfo(this.activity, userInfo2);
            // Saved only on success, so a failed or errored call leaves the stored version code
            // unchanged.
            PreferenceHelper.setCurrentVersionCode(this.activity, this.info.getVersion());
        }
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onComplete() {
    }
}
