/*
 * Runs after ScanFolderAddLayoutRunnable, reading its activity's heights when run, and then queues
 * ScanFrameLayoutRunnable on scanFrameLayout.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.DensityUtil;

/**
 * 仅当屏幕高度减去相机区域和导航栏后仍有剩余时执行
 */
class ScanLayoutCheckRunnable implements Runnable {
	final ScanFolderAddLayoutRunnable owner;

	ScanLayoutCheckRunnable(ScanFolderAddLayoutRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Example: a 1920 screen minus a 1500 camera area minus a 120 navigation bar leaves 300,
		// so the next step is posted. With an 1800 camera area the rest is 0 and it returns.
		if (!(DensityUtil.getScreenHeight(owner.activity) - owner.activity.cameraRelativelayout.getHeight() - DensityUtil.getNavigationBarHeight(owner.activity) > 0)) {
			return;
		}
		owner.activity.scanFrameLayout.post(new ScanFrameLayoutRunnable(this));
	}
}
