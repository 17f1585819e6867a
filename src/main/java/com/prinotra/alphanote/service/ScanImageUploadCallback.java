/*
 * Handles the server's reply to uploading one scan image. The first entry of a non-empty result
 * list is stored as the image's new path and name under the archive's directory. For a new upload
 * directory, the upload count is raised and status 4 is broadcast. The next image is then
 * requested through uploadDisposable, which keeps ScanImageSubscriber's stream moving one image at
 * a time.
 */
package com.prinotra.alphanote.service;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class ScanImageUploadCallback extends WebObserver<List<UploadToBoxResult>> {

    final SyncService service;
    final ScanDirArchive archive;
    final ScanDirImage image;
    final SyncService.SyncCallback listener;

    ScanImageUploadCallback(SyncService service, Context context,
                            ScanDirImage image, ScanDirArchive archive, SyncService.SyncCallback listener) {
        super(context);
        this.service = service;
        this.image = image;
        this.archive = archive;
        this.listener = listener;
    }

    @Override
    public void onNext(List<UploadToBoxResult> results) {
        if (results != null && results.size() > 0) {
            // Only results.get(0) is used; any further entries are ignored.
            ScanDirDao.updateImagePathAndNameById(results.get(0), image.getId(), archive.getDirName());
            if (archive.isNewUploadDir()) {
                service.uploadedCount++;
                service.broadcastUploadStatus(4);
            }
        }
        service.uploadDisposable.request(1);
    }

    @Override
    public void onError(Throwable throwable) {
        AppLogUtil.debug("SyncService", "scanService:onError");
        super.onError(throwable);
        // An error requests no further image, which stops the stream, and the listener gets a
        // skip.
        throwable.printStackTrace();
        if (listener != null) {
            listener.onSkipped();
        }
    }
}
