package com.prinotra.alphanote.activity;

import android.view.View;

class SecretMomentsClickListener2 implements View.OnClickListener {
    final SecretMomentsActivity activity;

    SecretMomentsClickListener2(SecretMomentsActivity activity1) {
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
