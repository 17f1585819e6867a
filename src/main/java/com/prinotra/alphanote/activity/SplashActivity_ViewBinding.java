/*
 * Wires SplashActivity's login layout and its two text fields into its fields. It gives each of
 * the four tappable views its own debouncing listener, and all of them end in onViewClick. It must
 * be built on the UI thread after setContentView. unbind clears everything and may run only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners later.
   */
  private View viewLogin;

  private View viewWechat;

  private View viewAgreement;

  private View viewAbout;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.splash_login_ll, "field 'loginLayout'", LinearLayout.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.splash_account_et, "field 'accountEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.splash_password_et, "field 'passwordEt'", EditText.class);
    // findRequiredView throws when the id is absent, so a layout lacking any of these ids fails at
    // bind time.
    viewLogin = Utils.findRequiredView(source, R.id.splash_login_btn, "method 'onViewClick'");
    viewLogin.setOnClickListener(new SplashBindingClickListener(this, target));
    viewWechat = Utils.findRequiredView(source, R.id.splash_wechat_login_iv, "method 'onViewClick'");
    viewWechat.setOnClickListener(new SplashWechatLoginClickListener(this, target));
    viewAgreement = Utils.findRequiredView(source, R.id.splash_agreement_tv, "method 'onViewClick'");
    viewAgreement.setOnClickListener(new SplashAgreementClickListener(this, target));
    viewAbout = Utils.findRequiredView(source, R.id.splash_about_tv, "method 'onViewClick'");
    viewAbout.setOnClickListener(new SplashViewClickAction(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLayout = null;
    target.accountEt = null;
    target.passwordEt = null;

    // Removing the listeners cuts the views' references to the binding and the activity.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
