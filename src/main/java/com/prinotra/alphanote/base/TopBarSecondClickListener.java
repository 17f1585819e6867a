/*
 * Forwards a click to its activity's finishActivity, so the exit decision stays in TopBarActivity
 * and any subclass that overrides it.
 */
package com.prinotra.alphanote.base;

import android.view.View;

/**
 * The top bar's close button: leaves through finishActivity, which an editor overrides to ask first.
 */
class TopBarSecondClickListener implements View.OnClickListener {
	final TopBarActivity activity;

	TopBarSecondClickListener(TopBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishActivity();
	}
}
