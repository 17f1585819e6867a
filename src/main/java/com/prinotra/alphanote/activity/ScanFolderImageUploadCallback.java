/*
 * Observes the box-chain info request that syncAll starts for pages. The returned URL becomes the
 * box path under which the listed files are uploaded.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

/**
 * Upload observer: on a usable URL it hands the files on to doZip; on error it reports failure.
 */
class ScanFolderImageUploadCallback extends WebObserver<NoteResult<UploadResultInfo>> {

    /**
     * The pages to upload. syncAll passes pendingScanImages here and null for the names.
     */
    final List filePaths;
    final List fileNames;
    final ScanDirArchive archive;
    final ScanFolderListActivity.ResultCallback callback;
    final ScanFolderListActivity activity;

    ScanFolderImageUploadCallback(ScanFolderListActivity activity,
                          Context context,
                          List filePaths,
                          List fileNames,
                          ScanDirArchive archive,
                          ScanFolderListActivity.ResultCallback callback) {
        super(context);
        this.activity = activity;
        this.filePaths = filePaths;
        this.fileNames = fileNames;
        this.archive = archive;
        this.callback = callback;
    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> t) {
        // A null response, body or URL ends here quietly: neither doZip nor the callback runs, so
        // the caller is never told.
        if (t == null) {
            return;
        }
        UploadResultInfo body = t.data;
        if (body == null) {
            return;
        }
        String fileUrl = body.getUrl();
        if (fileUrl == null) {
            return;
        }
        // The URL is passed as doZip's boxPath, together with the unchanged lists and record.
        activity.doZip(filePaths, fileNames, archive, fileUrl, callback);
    }

    @Override
    public void onError(Throwable e) {
        // The base error handling runs first; the failure callback is optional and may be null.
        super.onError(e);

        if (callback != null) {
            callback.onFailure();
        }
    }
}
