/*
 * Receives a downloaded response body for a note's long image and hands its byte stream to the
 * activity's executor. There it is written to the named file. On error it closes the loading
 * dialog and shows a failure toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.io.InputStream;

import okhttp3.ResponseBody;

class EditNoteDownloadCallback extends WebObserver<ResponseBody> {
	final EditNoteActivity activity;
	final String name;

	EditNoteDownloadCallback(EditNoteActivity activity, Context context, String name) {
		super(context);
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onNext(ResponseBody responseBody) {
		InputStream inputStream = responseBody.byteStream();
		activity.scheduledExecutorService.execute(new EditNoteStreamWriteRunnable(this, inputStream));
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		FreshLoadingDialogUtil.dismiss();
		ToastUtil.showLongToast(activity,"生成长图失败");
	}
}
