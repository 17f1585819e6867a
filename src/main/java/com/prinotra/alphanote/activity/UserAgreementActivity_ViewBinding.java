/*
 * Binding for UserAgreementActivity that finds the back icon and attaches a click listener to it,
 * then removes that listener again in unbind.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View viewBack;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    // The window's decor view is the search root, so the back icon is found anywhere in the
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    this.target = target;
    // The description string only appears in the exception thrown when the view is missing from
    // the layout.
    viewBack = Utils.findRequiredView(source, R.id.user_agreement_back_iv, "method 'onViewClick'");
    viewBack.setOnClickListener(new UserAgreementClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as a flag: once it is null, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
