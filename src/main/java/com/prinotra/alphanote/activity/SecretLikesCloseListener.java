/*
 * Close-button listener for the secret moment likes screen; a tap simply finishes the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class SecretLikesCloseListener implements View.OnClickListener { // 关闭界面
    final SecretMomentLikesActivity activity;

    SecretLikesCloseListener(SecretMomentLikesActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
