/*
 * Observes the upload of one original image for ScanFolderListActivity. A non-empty result list
 * makes ScanDirDao record the image's original path as the archive's folder name plus "_ori/". On
 * error it logs, lets WebObserver handle the error, and then reports failure to the listener if
 * there is one.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class ScanUploadObserver extends WebObserver<List<UploadToBoxResult>> {
    final OriImage image;
    final ScanFolderListActivity.ResultCallback listener;
    final ScanFolderListActivity activity;

    ScanUploadObserver(ScanFolderListActivity activity, Context context, OriImage image, ScanFolderListActivity.ResultCallback listener) {
        super(context);
        this.activity = activity;
        this.image = image;
        this.listener = listener;
    }

    @Override
    public void onNext(List<UploadToBoxResult> boxUploadResults) {
        if (boxUploadResults != null && boxUploadResults.size() > 0){
            ScanDirDao.setImageOriPath(image, activity.archive.getDirName() + "_ori/");
        }
        // Runs after every response, empty or not, and asks boxRequest for exactly one more item.
        activity.boxRequest.request(1L);
    }

    @Override
    public void onError(Throwable e) {
        AppLogUtil.debug("ScanFolderListActivity","scanService:onError");
        super.onError(e);
        if (null != listener)
            listener.onFailure();
    }
}
