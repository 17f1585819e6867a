/*
 * Leaves a 1-pixel gap below each item of the ask-me list. The value is in raw pixels, so the gap
 * stays one pixel at any density.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SecretMomentAskMeItemDecoration extends RecyclerView.ItemDecoration {
	final SecretMomentAskMeActivity activity;

	SecretMomentAskMeItemDecoration(SecretMomentAskMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.bottom = 1;
	}
}
