/*
 * Reactive Streams subscriber that downloads scan images one at a time. Each ScanDirImage is
 * passed to activity.downloadFile with the archive, folder name and callback. Only one item is
 * requested up front; the next arrives only when request is called again on activity.pdfRequest.
 * When the stream ends it starts the matching sync, and on error it reports failure through the
 * callback.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.util.AppLogUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class ScanImageSubscriber implements Subscriber<ScanDirImage> {
    final ScanFolderListActivity activity;
    final ScanDirArchive archive;
    final String folderName;
    final ScanFolderListActivity.ResultCallback callback;

    ScanImageSubscriber(ScanFolderListActivity folderListActivity, ScanDirArchive scanDirArchive, String boxPath, ScanFolderListActivity.ResultCallback 
            resultCallback) {
        activity = folderListActivity;
        archive = scanDirArchive;
        folderName = boxPath;
        callback = resultCallback;
    }

    @Override
    public void onComplete() {
        AppLogUtil.debug("ScanFolderListActivity", "Flowable:onComplete");
        // A null archive or a dirId without "_" goes to activity.sync; a dirId containing "_" goes
        // to syncFolder. The callback may be null here.
        if (archive == null || !archive.getDirId().contains("_")) {
            activity.sync(callback);
        } else {
            activity.syncFolder(callback);
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // The Subscription is stored before request(1) because Reactive Streams allows onNext to
        // be called synchronously from inside request.
        activity.pdfRequest = s;
        activity.pdfRequest.request(1);
        AppLogUtil.debug("ScanFolderListActivity", "Flowable:onSubscribe");
    }

    @Override
    public void onNext(ScanDirImage scanDirImage) {
        activity.downloadFile(scanDirImage, archive, folderName, callback);
    }

    @Override
    public void onError(Throwable t) {
        AppLogUtil.debug("ScanFolderListActivity", "Flowable:onError");
        // When no callback was given, an error is only logged.
        if (callback != null) {
            callback.onFailure();
        }
    }
}
