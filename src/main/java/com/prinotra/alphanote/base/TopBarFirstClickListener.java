package com.prinotra.alphanote.base;

import android.view.View;

/**
 * The top bar's back button: leaves through closeScreen, which screens override to save first.
 */
class TopBarFirstClickListener implements View.OnClickListener {
	final TopBarActivity activity;

	TopBarFirstClickListener(TopBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.closeScreen();
	}
}
