/*
 * Reacts to the server's answer to deleting a scan directory. On success it also deletes the local
 * archive for the stored directory id and then notifies the callback; otherwise it shows the
 * server's message.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.util.MessageUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

class DeleteResultObserver extends WebObserver<NoteResult> {
    final ScanFragment fragment;
    final String path;
    final ScanFragment.DeleteCallback callback;

    DeleteResultObserver(ScanFragment fragment, Context context, String path, ScanFragment.DeleteCallback callback) {
        super(context);
        this.fragment = fragment;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onNext(NoteResult result) {
        if (result.isSuccess) {
            // The callback fires only when both the server delete and the local delete succeed; a
            // failed local delete shows nothing.
            if (ScanDirDao.deleteArchiveByDirId(this.path)) {
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
            }
        } else {
            // A null server message falls back to a fixed default text.
            MessageUtil.showMessage(result.resultMsg == null ? "删除失败，请重试" : result.resultMsg);
        }
    }
    @Override
    public void onError(Throwable e) {
        // Transport errors go to the fragment's shared sync error handling rather than to a
        // message here.
        fragment.handleSyncError(e);
    }
}
