/*
 * Drives a reactive-streams rescan over cropped items. On subscribe it sets flags, stores the
 * subscription, requests one item and shows a loading dialog. Each item updates the progress text
 * and launches cropping. Error or completion resets the flags and dismisses the dialog.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.util.LoadingDialogUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.ArrayList;

class ScanFolderRescanSubscriber implements Subscriber<CroppedFileItem> {
	final ScanFolderRescanActivity activity;
	final int[] counter;
	final ArrayList list;

	ScanFolderRescanSubscriber(ScanFolderRescanActivity activity, int[] counter, ArrayList list) {
		this.activity = activity;
		this.counter = counter;
		this.list = list;
	}

	@Override
	public void onSubscribe(Subscription s) {
		activity.recognitionPending = true;
		activity.subscription = s;
		// Only one item is requested here, so any later items depend on further requests made
		// through the stored subscription.
		s.request(1L);
		activity.captureEnabled = false;
		LoadingDialogUtil.getInstance().showLoadingWithMessage(activity, "处理中...");
	}

	@Override
	public void onNext(CroppedFileItem item) {
		if (item == null) return;
		// The post-increment shows the value before adding one, so a counter of 3 with five items
		// shows 3/5.
		LoadingDialogUtil.getInstance().showLoadingWithMessage(activity, "处理中" + (counter[0]++) + "/" + list.size() + "...");
		activity.launchCrop();
	}

	@Override
	public void onError(Throwable t) {
		activity.recognitionPending = false;
		activity.captureEnabled = true;
		activity.processing = false;
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onComplete() {
		activity.recognitionPending = false;
		activity.captureEnabled = true;
		activity.processing = false;
		LoadingDialogUtil.dismissLoading();
	}
}
