/*
 * Handles the server reply to deleting a scan folder. On success it removes the local archive by
 * directory id and reports success; otherwise it shows the server's message or a default one.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.util.MessageUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

class ScanFolderDeleteCallback extends WebObserver<NoteResult> {
	final ScanFolderListActivity activity;
	final String name;
	final ScanFolderListActivity.ResultCallback callback;

	ScanFolderDeleteCallback(ScanFolderListActivity activity, Context context, String name, ScanFolderListActivity.ResultCallback callback) {
		super(context);
		this.activity = activity;
		this.name = name;
		this.callback = callback;
	}

	@Override
	public void onNext(NoteResult result) {
		if (result.isSuccess) {
			// Success is reported only when the local delete also returns true; a false result
			// reports nothing.
			if (ScanDirDao.deleteArchiveByDirId(name)) {
				if (callback != null) {
					callback.onSuccess();
				}
			}
		} else {
			String errMsg = result.resultMsg == null ? "删除失败，请重试" : result.resultMsg;
			MessageUtil.showMessage(errMsg);
		}
	}

	@Override
	public void onError(Throwable e) {
		// A network error reports failure through the callback but shows no message.
		if (callback != null) {
			callback.onFailure();
		}
	}
}
