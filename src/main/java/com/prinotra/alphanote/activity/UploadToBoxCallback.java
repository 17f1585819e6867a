/*
 * Observer for uploading one original image. A non-empty result list records the image's original
 * path as the archive's directory name with an _ori suffix. Every result then requests one more
 * item from the activity's pendingSubscription. On error it logs, runs the base handling and
 * reports failure to the callback when one was given.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class UploadToBoxCallback extends WebObserver<List<UploadToBoxResult>> {
    final ImageActivity activity;
    final OriImage image;
    final ScanFolderListActivity.ResultCallback callback;

    UploadToBoxCallback(ImageActivity activity, Context context, OriImage image, ScanFolderListActivity.ResultCallback callback) {
        super(context);
        this.activity=activity;
        this.image=image;
        this.callback=callback;
    }

    @Override
    public void onNext(List<UploadToBoxResult> result) {
        if (result != null && result.size() > 0) {
            ScanDirDao.setImageOriPath(image, activity.scanArchive.getDirName() + "_ori");
        }
        // The request is made even for a null or empty result, so the subscription keeps receiving
        // items; after an error no further request is made.
        activity.pendingSubscription.request(1L);
    }

    @Override
    public void onError(Throwable throwable) {
        AppLogUtil.logMessage("ScanFolderListActivity", "scanService:onError");
        super.onError(throwable);
        if (callback != null) {
            callback.onFailure();
        }
    }
}
