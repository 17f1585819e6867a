/*
 * Launches SecretMomentAskMeActivity with the owning activity and its community's id each time the
 * view is clicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class AskMeClickListener implements View.OnClickListener {
    final SecretMomentsActivity activity;

    AskMeClickListener(SecretMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SecretMomentAskMeActivity.launch(activity, activity.community.getId());
    }
}
