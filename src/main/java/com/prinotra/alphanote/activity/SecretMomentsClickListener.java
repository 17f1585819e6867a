/*
 * Click handler that calls createInviteCode on SecretMomentsActivity for each click, whatever view
 * was tapped.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class SecretMomentsClickListener implements View.OnClickListener {
    final SecretMomentsActivity activity;

    SecretMomentsClickListener(SecretMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createInviteCode();
    }
}
