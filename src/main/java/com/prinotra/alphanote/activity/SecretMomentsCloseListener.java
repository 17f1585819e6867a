/*
 * Finishes the moments activity when the attached view is clicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class SecretMomentsCloseListener implements View.OnClickListener {

	final SecretMomentsActivity activity;

	SecretMomentsCloseListener(SecretMomentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
