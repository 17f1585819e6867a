/*
 * Handles the server reply to a scan-folder upload. Result data is passed with the activity's
 * archive to ScanDirDao.applyUploadDirResult. A non-null return becomes the archive's directory id
 * and reports success, and anything else reports failure. The result callback is optional and is
 * null-checked on every path.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadDirResult;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

class DirUploadCallback extends WebObserver<NoteResult<UploadDirResult>> {
    final ScanFolderListActivity activity;
    final ScanFolderListActivity.ResultCallback callback;

    DirUploadCallback(ScanFolderListActivity scanFolderListActivity, Context context, ScanFolderListActivity.ResultCallback resultCallback) {
        super(context);
        this.activity = scanFolderListActivity;
        this.callback = resultCallback;
    }

    @Override
    public void onNext(NoteResult<UploadDirResult> noteResult) {
        ScanFolderListActivity.ResultCallback resultCallback;
        // A null result reaches neither onSuccess nor onFailure.
        if (noteResult != null) {
            UploadDirResult data = noteResult.data;
            if (data != null) {
                // The returned string is stored as the archive's directory id; a null return is
                // treated as failure.
                String applyUploadDirResult = ScanDirDao.applyUploadDirResult(data, this.activity.archive);
                if (applyUploadDirResult != null) {
                    this.activity.archive.setDirId(applyUploadDirResult);
                    resultCallback = this.callback;
                    if (resultCallback != null) {
                        resultCallback.onSuccess();
                    }
                } else {
                    resultCallback = this.callback;
                    if (resultCallback != null) {
                        resultCallback.onFailure();
                    }
                }
            } else if (this.callback != null) {
                this.callback.onFailure();
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        // Stream or network errors print their trace and report failure, the same outcome as a
        // result without data.
        th.printStackTrace();
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
