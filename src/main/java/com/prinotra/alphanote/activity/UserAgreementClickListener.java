/*
 * Click listener for the user agreement screen's binding. Each click that ButterKnife's debouncing
 * lets through is passed to the activity's onViewClick with the clicked view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserAgreementClickListener extends DebouncingOnClickListener {
    /**
     * The binding is held but not read; the activity routes the click by the view's id.
     */
    final UserAgreementActivity_ViewBinding binding;
    final UserAgreementActivity activity;

    UserAgreementClickListener(UserAgreementActivity_ViewBinding userAgreementActivity_ViewBinding, UserAgreementActivity userAgreementActivity) {
        super();
        this.binding = userAgreementActivity_ViewBinding;
        this.activity = userAgreementActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
