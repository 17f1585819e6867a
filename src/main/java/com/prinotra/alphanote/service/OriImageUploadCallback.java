/*
 * Handles the server's reply to uploading one original image. A non-empty result list records the
 * image's original path under the archive's directory and, for archives marked as new upload
 * directories, raises the upload count and broadcasts status 4. Whether or not results came back,
 * the next original image is then requested through imageDisposable.
 */
package com.prinotra.alphanote.service;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class OriImageUploadCallback extends WebObserver<List<UploadToBoxResult>> {

    final SyncService service;
    final OriImage image;
    final ScanDirArchive archive;
    final SyncService.SyncCallback listener;

    OriImageUploadCallback(SyncService service, Context context,
                           OriImage image, ScanDirArchive archive, SyncService.SyncCallback listener) {
        super(context);
        this.service = service;
        this.image = image;
        this.archive = archive;
        this.listener = listener;
    }

    @Override
    public void onNext(List<UploadToBoxResult> results) {
        if (results != null && results.size() > 0) {
            // For a directory named "scan1" the stored path is "scan1_ori/".
            ScanDirDao.setImageOriPath(image, archive.getDirName() + "_ori/");
            if (archive.isNewUploadDir()) {
                service.uploadedCount++;
                service.broadcastUploadStatus(4);
            }
        }
        service.imageDisposable.request(1);
    }

    @Override
    public void onError(Throwable e) {
        // An error reports a skip and requests no further image, so the original-image stream
        // stops pulling.
        AppLogUtil.debug("SyncService", "scanService:onError");
        super.onError(e);
        if (listener != null) {
            listener.onSkipped();
        }
    }
}
