/*
 * Click handler that ends SecretMomentLinkWebActivity with finish(), holding only the activity it
 * was built with.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Closes the link screen.
 */
class SecretMomentLinkWebCloseListener implements View.OnClickListener {
    final SecretMomentLinkWebActivity activity;

    SecretMomentLinkWebCloseListener(SecretMomentLinkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
