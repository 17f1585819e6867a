/*
 * Dismisses the loading dialog and opens the document display activity on the file just written.
 * It passes that file's path and name and the callback's document list.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ScanDocExcelDisplayRunnable implements Runnable {
	final StreamFileWriteTask holder;

	ScanDocExcelDisplayRunnable(StreamFileWriteTask holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		FreshLoadingDialogUtil.dismiss();
		ScanDocOrExcelDisplayActivity.start(holder.callback.activity, holder.filePath, holder.fileName, holder.callback.docs, 0);
	}
}
