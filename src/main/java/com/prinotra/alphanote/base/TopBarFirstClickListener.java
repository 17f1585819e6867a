/*
 * Click handler that defers leaving to TopBarActivity.closeScreen, so each screen's override alone
 * decides what the tap does.
 */
package com.prinotra.alphanote.base;

import android.view.View;

/**
 * The top bar's back, save and setting buttons: leave through closeScreen, which screens override
 * to save first (a screen that shows the setting icon gives it its own listener).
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
