/*
 * Observer for the upload result of a single scanned image. onNext writes the first returned
 * UploadToBoxResult into the database as that image's new path and name under the archive's
 * directory. It then requests one more item from the activity's saveSubscription to pull the next
 * one. onError logs, runs WebObserver's handling, and then tells the optional callback that the
 * upload failed.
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

class ScanUploadTask extends WebObserver<List<UploadToBoxResult>> {
    final ScanDirArchive archive;
    final ImageActivity imageActivity;
    final ScanDirImage image;
    /**
     * May be null; it is called only from onError.
     */
    final ScanFolderListActivity.ResultCallback callback;

    ScanUploadTask(ImageActivity imageActivity2, Context context, ScanDirImage scanDirImage, ScanDirArchive scanDirArchive, ScanFolderListActivity.ResultCallback resultCallback) {
        super(context);
        this.imageActivity = imageActivity2;
        this.image = scanDirImage;
        this.archive = scanDirArchive;
        this.callback = resultCallback;
    }

    @Override
    public void onNext(List<UploadToBoxResult> list) {
        // A null or empty list skips the database update but still requests the next item; only
        // the first result is ever used.
        if (list != null && list.size() > 0) {
            ScanDirDao.updateImagePathAndNameById(list.get(0), this.image.getId(), this.archive.getDirName());
        }
        this.imageActivity.saveSubscription.request(1L);
    }

    @Override
    public void onError(Throwable th) {
        AppLogUtil.log("ScanFolderListActivity", "scanService:onError");
        super.onError(th);
        th.printStackTrace();
        // The failure is reported after logging and WebObserver's handling, and only if a callback
        // was given.
        ScanFolderListActivity.ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onFailure();
        }
    }
}
