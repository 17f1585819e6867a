/*
 * Observes the upload of one original image to the box. On a reply it marks that image's original
 * as stored and pulls the next original from the activity's upload stream. A failed request
 * reports onFailure to the caller.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

/**
 * Records the original path for an uploaded image, then signals the upload stream to go on.
 */
class ScanSelectMoreOriUploadCallback extends WebObserver<List<UploadToBoxResult>> {

    /**
     * The OriImage built in syncAll; it is passed to ScanDirDao.setImageOriPath so the stored path
     * lands on the matching image.
     */
    final OriImage image;
    final ScanSelectMoreImageActivity activity;
    final ScanFolderListActivity.ResultCallback callback;

    ScanSelectMoreOriUploadCallback(ScanSelectMoreImageActivity activity, Context context, OriImage image, ScanFolderListActivity.ResultCallback callback) {
        super(context);
        this.activity = activity;
        this.image = image;
        this.callback = callback;
    }

    @Override
    public void onNext(List<UploadToBoxResult> listResult) {
        // The original path is only set for a non-empty result.
        if (listResult != null && listResult.size() > 0) {
            // The suffix "_ori" marks the folder that holds the originals.
            ScanDirDao.setImageOriPath(image, activity.dirArchive.getDirName() + "_ori");
        }
        // The stream gets 1L even if the result was empty, so the batch keeps going.
        activity.uploadSubscription.request(1L);
    }

    /**
     * No further item is requested after an error, so the remaining originals in the batch are not
     * uploaded.
     */
    @Override
    public void onError(Throwable t) {
        AppLogUtil.logDebug("ScanFolderListActivity", "scanService:onError");
        // The base handling runs first; callback may be null.
        super.onError(t);
        if (callback != null)
            callback.onFailure();
    }
}
