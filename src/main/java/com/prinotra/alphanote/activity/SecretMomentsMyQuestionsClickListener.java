package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Opens the user's own secret-moment questions screen for the activity's current community.
 */
class SecretMomentsMyQuestionsClickListener implements View.OnClickListener {
    final SecretMomentsActivity activity;

    SecretMomentsMyQuestionsClickListener(SecretMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SecretMomentMyQuestionsActivity.start(activity, this.activity.community);
    }
}
