/*
 * Adds a fixed gap of 20 above every item in the article editor's list.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class EditArticleItemDecoration extends RecyclerView.ItemDecoration {
	final EditArticleActivity activity;

	EditArticleItemDecoration(EditArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// The value is in raw pixels, not dp, so the gap's physical size changes with screen
		// density.
		outRect.top = 20;
	}
}
