/*
 * Debouncing click listener that the splash binding attaches to the agreement text. A click ends
 * in onViewClick, whose id switch opens UserAgreementActivity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*package*/ class SplashAgreementClickListener extends DebouncingOnClickListener {
    final SplashActivity_ViewBinding binding;
    final SplashActivity activity;
    SplashAgreementClickListener(SplashActivity_ViewBinding binding1, SplashActivity activity2){
        this.binding=binding1;
        this.activity=activity2;
    };

    /**
     * The base class debounces clicks. This forwards the view to onViewClick, which tells the ids
     * apart.
     */
    @Override
    public void doClick(View view){
        this.activity.onViewClick(view);
    }
}
