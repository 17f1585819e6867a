/*
 * Handles the result of uploading one scan image as part of a one-at-a-time sequence. After each
 * upload, the first result goes into the image's database record, and the activity's subscription
 * is asked for one more element. An error logs, lets the base observer handle it and reports
 * failure to the folder callback if there is one.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class UploadScanImageCallback extends WebObserver<List<UploadToBoxResult>> {
    final ScanFolderListActivity.ResultCallback folderCallback;
    final ScanSelectMoreImageActivity activity;
    final ScanDirArchive scanArchive;
    final ScanDirImage scanImage;

    @Override
    public void onNext(List<UploadToBoxResult> uploadToBoxResults) {
        // Only the first result is used. It updates the image row, found by ID, together with its
        // folder's name.
        if (uploadToBoxResults != null && uploadToBoxResults.size() > 0) {
            ScanDirDao.updateImagePathAndNameById(uploadToBoxResults.get(0), scanImage.getId(), scanArchive.getDirName());
        }
        // ask for the next image to upload
        activity.subscription.request(1L);
    }

    /**
     * This path makes no request for the next image, so the upload sequence does not move on past
     * the failed image from here.
     */
    @Override
    public void onError(Throwable throwable) {
        AppLogUtil.log("ScanFolderListActivity", "scanService:onError");
        super.onError(throwable);
        throwable.printStackTrace();
        // The callback may be null, in which case the failure is only logged.
        if (folderCallback != null) {
            folderCallback.onFailure();
        }
    }

    UploadScanImageCallback(ScanSelectMoreImageActivity activity, Context context, ScanDirImage scanDirImage, ScanDirArchive scanDirArchive, ScanFolderListActivity.ResultCallback callback) {
        super(context);
        this.activity = activity;
        this.scanImage = scanDirImage;
        this.scanArchive = scanDirArchive;
        this.folderCallback = callback;
    }
}
