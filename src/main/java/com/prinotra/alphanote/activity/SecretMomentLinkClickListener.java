/*
 * Forwards a click on the link screen to SecretMomentLinkWebActivity.showShareDialog; it keeps no
 * state beyond that activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Opens the share dialog for the link.
 */
class SecretMomentLinkClickListener implements View.OnClickListener {
    final SecretMomentLinkWebActivity activity;

    SecretMomentLinkClickListener(SecretMomentLinkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showShareDialog();
    }
}
