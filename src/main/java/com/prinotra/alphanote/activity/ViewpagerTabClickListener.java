/*
 * On click, switches the scan view pager to this tab's index, but only once the activity reports
 * its preview ready. Earlier clicks are ignored.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class ViewpagerTabClickListener implements View.OnClickListener {

	final ScanTitleAdapter holder;
	final int index;

	ViewpagerTabClickListener(ScanTitleAdapter holder, int index) {
		this.holder = holder;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		if (holder.activity.isPreviewReady){
			holder.activity.scanViewpager.setCurrentItem(index);
		}
	}
}
