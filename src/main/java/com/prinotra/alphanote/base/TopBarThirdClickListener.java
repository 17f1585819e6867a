package com.prinotra.alphanote.base;

import android.view.View;

/**
 * The top bar's save button: closeScreen, where the editing screens save before leaving.
 */
class TopBarThirdClickListener implements View.OnClickListener {
	final TopBarActivity activity;

	TopBarThirdClickListener(TopBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.closeScreen();
	}
}
