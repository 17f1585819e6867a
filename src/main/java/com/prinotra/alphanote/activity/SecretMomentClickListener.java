/*
 * Calls the activity's cancelLike when the view is clicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class SecretMomentClickListener implements View.OnClickListener {
    final SecretMomentDetailActivity activity;

    @Override
    public void onClick(View view) {
        activity.cancelLike();
    }

    SecretMomentClickListener(SecretMomentDetailActivity secretMomentdetailActivity) {
        super();
        activity = secretMomentdetailActivity;
    }

}
