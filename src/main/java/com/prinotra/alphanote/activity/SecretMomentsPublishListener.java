/*
 * Click handler that opens the publish screen for the activity's current community, passing its id
 * and 0; community must be set before a click.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class SecretMomentsPublishListener implements View.OnClickListener {

    final SecretMomentsActivity activity;

    SecretMomentsPublishListener(SecretMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishCommunityNewsActivity.launch(activity, activity.community.getId(), 0);
    }
}
