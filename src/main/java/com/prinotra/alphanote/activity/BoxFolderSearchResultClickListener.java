/*
 * Routes clicks on views wired by the generated ButterKnife view binding to the search result
 * activity's onViewClick. The debouncing base class drops rapid repeat clicks.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoxFolderSearchResultClickListener extends DebouncingOnClickListener {

	final BoxFolderSearchResultActivity_ViewBinding binding;
	final BoxFolderSearchResultActivity activity;

	BoxFolderSearchResultClickListener(BoxFolderSearchResultActivity_ViewBinding binding, BoxFolderSearchResultActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onViewClick(view);
	}
}
