/*
 * Opens SecretMomentAnswersActivity for the community of SecretMomentsActivity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class SecretMomentsAnswersClickListener implements View.OnClickListener {
    /**
     * community is read through this reference on each click, so a value set after construction is
     * seen.
     */
    final SecretMomentsActivity activity;

    SecretMomentsAnswersClickListener(SecretMomentsActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {

        // Opening the answers screen needs a loaded community; the tap is ignored until then.
        if (activity.community != null) {
            SecretMomentAnswersActivity.launch(activity, activity.community);
        }
    }
}
