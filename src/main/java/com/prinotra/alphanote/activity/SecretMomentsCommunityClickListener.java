/*
 * Opens the community detail screen for the activity's current community. It passes the
 * community's id and the id of the user who created it.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class SecretMomentsCommunityClickListener implements View.OnClickListener {
	final SecretMomentsActivity activity;

	SecretMomentsCommunityClickListener(SecretMomentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommunityDetailActivity.start(activity, activity.community.getId(), activity.community.getCreateUserId());
	}
}
