package com.prinotra.alphanote.base;

import android.view.View;

/**
 * The top bar's setting icon, hidden unless a screen shows it with its own listener: leaves by closeScreen.
 */
class TopBarFourthClickListener implements View.OnClickListener {
	final TopBarActivity activity;

	TopBarFourthClickListener(TopBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.closeScreen();
	}
}
