/*
 * Subscribes to the pending scanned images and uploads them through the activity. onSubscribe
 * stores the subscription on the activity and asks for the first image, and each onNext starts one
 * upload. onComplete moves on to creating or updating the archive.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.util.AppLogUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Uploads scanned images one at a time; each request(1) asks for a single item and the activity
 * must request the next.
 */
class ScanSelectMoreImageUploadSubscriber implements Subscriber<ScanDirImage> {
    final ScanSelectMoreImageActivity activity;
    final ScanDirArchive archive;
    /**
     * Receives the boxPath argument of uploadScanImages and passes it unchanged to every image
     * upload.
     */
    final String folderId;
    final ScanFolderListActivity.ResultCallback callback;

    ScanSelectMoreImageUploadSubscriber(ScanSelectMoreImageActivity scanSelectMoreImageActivity, ScanDirArchive scanDirArchive, String str, ScanFolderListActivity.ResultCallback resultCallback) {
        this.activity = scanSelectMoreImageActivity;
        this.archive = scanDirArchive;
        this.folderId = str;
        this.callback = resultCallback;
    }

    @Override
    public void onComplete() {
        AppLogUtil.debug("ScanFolderListActivity", "Flowable:onComplete");
        // A missing archive, or a dir id without an underscore, creates a new archive; otherwise
        // the existing one is updated.
        if (this.archive == null || !this.archive.getDirId().contains("_")) {
            this.activity.createArchive(this.callback);
        } else {
            this.activity.updateArchive(this.callback);
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // The subscription is kept on the activity so later uploads can request more items or
        // cancel.
        this.activity.subscription = subscription;
        this.activity.subscription.request(1L);
        AppLogUtil.debug("ScanFolderListActivity", "Flowable:onSubscribe");
    }

    @Override
    public void onNext(ScanDirImage scanDirImage) {
        // Only starts the upload and returns; the next image arrives only when request is called
        // again on activity.subscription.
        this.activity.uploadScanImage(scanDirImage, this.archive, this.folderId, this.callback);
    }

    @Override
    public void onError(Throwable th) {
        AppLogUtil.debug("ScanFolderListActivity", "Flowable:onError");
        // The callback may be null, in which case the error is only logged.
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
