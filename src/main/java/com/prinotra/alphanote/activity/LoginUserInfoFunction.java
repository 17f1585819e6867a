/*
 * RxJava mapping step in the splash login chain. It takes the result of the first login and
 * returns the follow-up observable that logs in to the note service.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.AlphaUserLoginInfo;
import com.prinotra.alphanote.entity.NoteLoginInfo;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.util.RetrofitFactory;

class LoginUserInfoFunction implements io.reactivex.functions.Function<AlphaResult<AlphaUserLoginInfo>, io.reactivex.ObservableSource<NoteResult<UserInfo>>> {

    final SplashActivity activity;

    LoginUserInfoFunction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public io.reactivex.ObservableSource<NoteResult<UserInfo>> apply(AlphaResult<AlphaUserLoginInfo> alphaResult) throws Exception {
        AlphaUserLoginInfo info = alphaResult.getResult();
        UserInfo userInfo = info.convert2Model();
        // Only the picture URL is copied from the user info into the request. No other field of
        // NoteLoginInfo is set here.
        NoteLoginInfo loginInfo = new NoteLoginInfo();
        loginInfo.setHeadUrl(userInfo.getPic());
        // A new Retrofit instance and service are built on each call. The returned observable does
        // not send the request until it is subscribed to.
        MainApi noteRetrofitService = RetrofitFactory.buildQuaternaryRetrofit().create(MainApi.class);
        io.reactivex.ObservableSource<NoteResult<UserInfo>> loginInfoSingle = noteRetrofitService.loginByNote(loginInfo);

        return loginInfoSingle;
    }
}
