/*
 * Fetches a download link for an image's original. It shows a loading dialog on subscribe and
 * loads the image when a link comes back. Otherwise it posts runnables to the UI thread for the
 * missing-link, error and completion cases.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.DownloadLink;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.WebObserver;

import io.reactivex.disposables.Disposable;

class ImageCropEditSingleCallback extends WebObserver<NoteResult<DownloadLink>> {
	final ImageCropEditSingleActivity activity;
	final FileItem item;

	ImageCropEditSingleCallback(ImageCropEditSingleActivity activity, Context context, FileItem item) {
		super(context);
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onComplete() {
		super.onComplete();
		activity.runOnUiThread(new ImageLogRunnable(this));
	}

	@Override
	public void onSubscribe(Disposable d) {
		super.onSubscribe(d);
		FreshLoadingDialogUtil.getInstance().show(activity, "正在获取原图..");
	}

	@Override
	public void onNext(NoteResult<DownloadLink> result) {
		if (result.data != null) {
			activity.loadRecommendedImage(item, result.data.getDownloadLink());
		} else {
			// A result with null data counts as having no link, so it takes this path instead of
			// loading the image.
			activity.runOnUiThread(new ImageCropNoDownloadLinkRunnable(this));
		}
	}

	@Override
	public void onError(Throwable e) {
		// This skips super, so the posted runnable alone handles the failure.
		activity.runOnUiThread(new ImageOwnerDelayedRunnable(this));
	}
}
