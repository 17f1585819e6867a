/*
 * Turns a reply carrying a base URL into the upload of original images. The paths and names lists
 * given at construction, along with the archive and listener, go to SyncService.uploadOriImages
 * with the URL taken from the reply's data.
 */
package com.prinotra.alphanote.service;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class UploadImagesCallback extends WebObserver<NoteResult<UploadResultInfo>> {

    final List paths;
    final List names;
    final SyncService service;
    final ScanDirArchive archive;
    final SyncService.SyncCallback listener;

    UploadImagesCallback(SyncService service, Context context, List paths, List names, ScanDirArchive archive, SyncService.SyncCallback listener) {
        super(context);
        this.service = service;
        this.paths = paths;
        this.names = names;
        this.archive = archive;
        this.listener = listener;
    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> result) {
        // A null result, data or URL ends the flow without any upload and without a skip sent to
        // the listener.
        if (result == null) {
            return;
        }
        UploadResultInfo info = result.data;
        if (info == null) {
            return;
        }
        String baseUrl = info.getUrl();
        if (baseUrl == null) {
            return;
        }
        service.uploadOriImages(paths, names, archive, baseUrl, listener);
    }

    @Override
    public void onError(Throwable throwable) {
        // WebObserver's handling runs before the listener is told of the skip.
        super.onError(throwable);
        if (listener != null) {
            listener.onSkipped();
        }
    }
}
