/*
 * Click listener that calls likeMoment on the SecretMomentDetailActivity it was built with, once
 * for each click.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class SecretMomentDetailClickListener implements View.OnClickListener {
    final SecretMomentDetailActivity activity;

    SecretMomentDetailClickListener(SecretMomentDetailActivity secretMomentDetailActivity) {
        this.activity = secretMomentDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.likeMoment();
    }
}
