/*
 * Handles the upload response for scan images. When the response carries a URL, it passes the
 * images, archive, URL and folder listener to the activity's uploadScanImages. On error it runs
 * the base handling, then reports failure to the folder listener if one was given.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class UploadResultCallback extends WebObserver<NoteResult<UploadResultInfo>> {

    final ScanSelectMoreImageActivity activity;
    /**
     * Raw List, passed unchanged to uploadScanImages.
     */
    final List images;
    final ScanDirArchive archive;
    final ScanFolderListActivity.ResultCallback folderListener;

    UploadResultCallback(ScanSelectMoreImageActivity activity, Context owner, List images, ScanDirArchive archive, ScanFolderListActivity.ResultCallback folderListener) {
        super(owner);
        this.activity = activity;
        this.images = images;
        this.archive = archive;
        this.folderListener = folderListener;
    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> result) {
        // A null response, null data or null URL ends the call without invoking uploadScanImages
        // or the listener's onFailure.
        if (result == null) return;

        if (result.data != null) {
            String photoUrl = result.data.getUrl();
            if (photoUrl != null) {
                activity.uploadScanImages(images, archive, photoUrl, folderListener);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base error handling runs before the listener is told about the failure.
        super.onError(throwable);
        if (folderListener != null) {
            folderListener.onFailure();
        }
    }
}
