/*
 * Each click calls finishWithResult on the detail activity; what result is returned is decided in
 * that method.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class MomentDetailClickListener implements View.OnClickListener {
    final SecretMomentDetailActivity activity;

    MomentDetailClickListener(SecretMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithResult();
    }
}
