/*
 * Observer for an archive upload request. A response carrying a url hands the folder list, the
 * archive, the url and the caller's callback on to the activity's handleUploadedArchive. An error
 * runs the base WebObserver handling first and then reports failure. The context passed to the
 * constructor goes only to the WebObserver base.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

/**
 * Handles an archive upload result. Processing continues only when the result carries a non-null
 * url.
 */
class ScanFolderListArchiveUploadCallback extends WebObserver<NoteResult<UploadResultInfo>> {
    final ScanFolderListActivity activity;
    final ScanFolderListActivity.ResultCallback callback;
    /**
     * A raw List, passed on to handleUploadedArchive unchanged.
     */
    final List dirList;
    final ScanDirArchive archive;

    ScanFolderListArchiveUploadCallback(ScanFolderListActivity scanFolderListActivity,
                              Context context,
                              List dirs,
                              ScanDirArchive cloudScanResult,
                              ScanFolderListActivity.ResultCallback uploadCallback) {
        super(context);
        this.activity = scanFolderListActivity;
        this.dirList = dirs;
        this.archive = cloudScanResult;
        this.callback = uploadCallback;
    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> uploadResultInfoNoteResult) {
        // A null result, or one with no data or no url, does nothing and does not call the
        // callback either.
        if (uploadResultInfoNoteResult == null) {
            return;
        }
        String dataurl;
        // The url is read once into dataurl, so the null check and the call both use the same
        // value.
        if (uploadResultInfoNoteResult.data != null && (dataurl = uploadResultInfoNoteResult.data.getUrl()) != null) {
            activity.handleUploadedArchive(dirList, archive, dataurl, callback);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base error handling runs first, then the callback's failure is reported if a
        // callback was given.
        super.onError(e);
        if (callback != null) {
            // The callback may be null; in that case only the base error handling runs.
            callback.onFailure();
        }
    }
}
