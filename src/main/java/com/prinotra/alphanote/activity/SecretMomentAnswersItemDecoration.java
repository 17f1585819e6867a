/*
 * Gives each row of the answers list a bottom offset of exactly one pixel, so the RecyclerView
 * background shows between rows.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a one pixel gap under each answerer row, which acts as a divider line.
 */
class SecretMomentAnswersItemDecoration extends RecyclerView.ItemDecoration {
	final SecretMomentAnswersActivity activity;

	SecretMomentAnswersItemDecoration(SecretMomentAnswersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// One raw pixel, not dp, so the gap does not scale with screen density.
		outRect.bottom = 1;
	}
}
