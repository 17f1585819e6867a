/*
 * Observes the server reply to uploading a scan directory. onNext passes the returned data and the
 * activity's scanArchive to ScanDirDao.applyUploadDirResult. A non-null string is stored as the
 * archive's directory id and reported as success, while missing data or a null result from the DAO
 * is reported as failure. Stream errors also report failure, and the listener may be null
 * throughout.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadDirResult;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

class ScanUploadDirCallback extends WebObserver<NoteResult<UploadDirResult>> {
    final ImageActivity activity;
    final ScanFolderListActivity.ResultCallback listener;

    ScanUploadDirCallback(ImageActivity imageActivity, Context context, ScanFolderListActivity.ResultCallback resultCallback) {
        super(context);
        this.activity = imageActivity;
        this.listener = resultCallback;
    }

    @Override
    public void onError(Throwable th) {
        // Any stream error is printed and turned into onFailure; the throwable itself is not
        // passed to the listener.
        th.printStackTrace();
        ScanFolderListActivity.ResultCallback resultCallback = this.listener;
        if (resultCallback != null) {
            resultCallback.onFailure();
        }
    }

    @Override
    public void onNext(NoteResult<UploadDirResult> noteResult) {
        // A null NoteResult calls neither onSuccess nor onFailure, so the listener hears nothing
        // for it.
        if (noteResult != null) {
            UploadDirResult uploadDirResult = noteResult.data;
            if (uploadDirResult != null) {
                // The returned string becomes the directory id: if the DAO returns "12",
                // setDirId("12") runs before onSuccess.
                String applyUploadDirResult = ScanDirDao.applyUploadDirResult(uploadDirResult, this.activity.scanArchive);
                if (applyUploadDirResult != null) {
                    this.activity.scanArchive.setDirId(applyUploadDirResult);
                    ScanFolderListActivity.ResultCallback resultCallback = this.listener;
                    if (resultCallback != null) {
                        resultCallback.onSuccess();
                        return;
                    }
                    return;
                }
                ScanFolderListActivity.ResultCallback resultCallback2 = this.listener;
                if (resultCallback2 != null) {
                    resultCallback2.onFailure();
                    return;
                }
                return;
            }
            ScanFolderListActivity.ResultCallback resultCallback3 = this.listener;
            if (resultCallback3 != null) {
                resultCallback3.onFailure();
            }
        }
    }
}
