/*
 * Screen that shows the user agreement layout; its only action is the back icon, which closes it.
 */
package com.prinotra.alphanote.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;

/**
 * 用户协议
 */
public class UserAgreementActivity extends LifecycleActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        // Must follow setContentView so the views can be found; the Unbinder is kept so onDestroy
        // can release the bindings.
        unbinder = ButterKnife.bind(this);
        initStatusBar(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding removes the back icon's click listener; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }

    @OnClick(R.id.user_agreement_back_iv)
    public void onViewClick(View view) {
        // No result is set, so a caller waiting for one gets RESULT_CANCELED.
        finish();
    }
}
