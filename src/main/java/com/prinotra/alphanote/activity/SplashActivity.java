/*
 * onCreate checks the stored token and user info. If both exist, it hides the form and runs
 * SplashNavigateRunnable after one second; otherwise the user types credentials or starts WeChat
 * authorization. The password request goes through MainApi with lifecycle binding and
 * LoadingTransformer. The WeChat result is handled in onWechatLoginResult, which stores the tokens
 * and the user before a second request. loginSuccessProcess ends both paths by merging the
 * returned flags into the stored user.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.AlphaUserLoginInfo;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 启动页
 * 已登录时直接进入主界面，否则用账号密码或微信登录，再登录笔记服务
 */
public class SplashActivity extends LifecycleActivity {

    @BindView(R.id.splash_login_ll)
    LinearLayout loginLayout;
    @BindView(R.id.splash_account_et)
    EditText accountEt;
    @BindView(R.id.splash_password_et)
    EditText passwordEt;

    private Unbinder unbinder;

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the activities already in the task, so this
        // screen becomes its root. NEW_TASK also lets a non-activity Context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        unbinder = ButterKnife.bind(this);
        initStatusBar(true);
        // 已有token和用户信息时直接进入主界面
        if (StringUtil.isNotEmpty(PreferenceHelper.getUserInfoToken(this)) && PreferenceHelper.getUserInfo(this) != null) {
            loginLayout.setVisibility(View.GONE);
            // Navigation is deferred by 1000 ms through a Handler on the current (main) thread.
            // The login form is already hidden, so nothing can be typed in the meantime.
            new Handler().postDelayed(new SplashNavigateRunnable(this), 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.splash_login_btn, R.id.splash_wechat_login_iv, R.id.splash_agreement_tv, R.id.splash_about_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.splash_login_btn:
                loginByPassword();
                break;
            case R.id.splash_wechat_login_iv:
                loginByWechat();
                break;
            case R.id.splash_agreement_tv:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.splash_about_tv:
                startActivity(new Intent(this, AboutNoteActivity.class));
                break;
        }
    }

    /**
     * 功能：账号密码登录
     */
    private void loginByPassword() {
        // The account is trimmed but the password is kept as typed, so spaces in a password are
        // sent.
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        if (StringUtil.isEmpty(account) || StringUtil.isEmpty(password)) {
            ToastUtil.showShortToastRes(this, R.string.splash_login_empty);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("username", account);
        body.addProperty("password", password);
        // The body is a JSON object with username and password, sent as UTF-8 JSON. Success goes
        // to SplashLoginConsumer and failures go to SplashErrorHandler.
        RetrofitFactory.buildMapRetrofit().create(MainApi.class)
                .loginByPassword(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer<>(this))
                .subscribe(new SplashLoginConsumer(this), new SplashErrorHandler(this));
    }

    /**
     * 功能：请求微信授权，授权码由微信回调
     */
    private void loginByWechat() {
        // The third argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wechatAppId, true);
        // Without the WeChat app there is nothing to authorize, so the user is told and nothing is
        // registered.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToastRes(this, R.string.splash_wechat_not_installed);
            return;
        }
        api.registerApp(Constants.wechatAppId);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests the user's profile scope. The state string comes back unchanged
        // in the response so it can be matched.
        req.scope = "snsapi_userinfo";
        req.state = "alphanote_login";
        api.sendReq(req);
    }

    /**
     * 功能：保存账号登录结果，再登录笔记服务
     */
    static void onWechatLoginResult(SplashActivity activity, AlphaResult<AlphaUserLoginInfo> result) {
        UserInfo userInfo = result.getResult().convert2Model();
        // The token, refresh token and user are all written before the note-service step, so they
        // are already stored when LoginUserInfoFunction runs.
        PreferenceHelper.setUserInfoToken(activity, userInfo.getToken());
        PreferenceHelper.setUserInfoRefreshToken(activity, userInfo.getRefreshToken());
        PreferenceHelper.setUserInfo(activity, userInfo);
        // Starts from a one-item stream so the note-service call can be chained with flatMap under
        // the same lifecycle binding.
        Observable.just(result)
                .flatMap(new LoginUserInfoFunction(activity))
                .compose(activity.bindToLifecycle())
                .compose(new LoadingTransformer<>(activity, false))
                .subscribe(new SplashLoginObserver(activity));
    }

    /**
     * 功能：合并笔记服务返回的用户信息并进入主界面
     */
    final void loginSuccessProcess(NoteResult<UserInfo> result) {
        FreshLoadingDialogUtil.dismiss();
        UserInfo userInfo = PreferenceHelper.getUserInfo(this);
        // Only the VIP flag, the push tags and the two community flags are copied. This happens
        // only if the response has data and a user was stored; all other stored fields stay as
        // they were.
        if (result.data != null && userInfo != null) {
            userInfo.setIsVIP(result.data.getIsVIP());
            userInfo.setJpushTags(result.data.getJpushTags());
            userInfo.setIsAddCommunity(result.data.getIsAddCommunity());
            userInfo.setIsCrtCommunity(result.data.getIsCrtCommunity());
            PreferenceHelper.setUserInfo(this, userInfo);
        }
        // Runs at once on the current thread, unlike the delayed post in onCreate.
        new SplashNavigateRunnable(this).run();
    }
}
