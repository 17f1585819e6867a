/*
 * Turns the server's reply to a folder upload into a success or failure call on the optional
 * ResultCallback. The reply data and the activity's archive go to ScanDirDao.applyUploadDirResult.
 * A non-null id from that call is stored as the archive's dirId, and then success is reported.
 * Null data, a null id or a network error report failure. A null callback is skipped in each case.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadDirResult;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

class FolderUploadCallback extends WebObserver<NoteResult<UploadDirResult>> {
    final ScanFolderListActivity activity;
    final ScanFolderListActivity.ResultCallback callback;

    FolderUploadCallback(ScanFolderListActivity activity, Context context, ScanFolderListActivity.ResultCallback callback) {
        super(context);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onNext(NoteResult<UploadDirResult> responseEntity) {
        // A null reply reports neither success nor failure, so the callback is not invoked at all
        // for it.
        if (responseEntity != null) {
            if (responseEntity.data != null) {
                String resultId = ScanDirDao.applyUploadDirResult(responseEntity.data, activity.archive);
                if (resultId != null) {
                    // The archive's dirId is updated before onSuccess runs.
                    activity.archive.setDirId(resultId);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        e.printStackTrace();
        if (callback != null) {
            callback.onFailure();
        }
    }
}
