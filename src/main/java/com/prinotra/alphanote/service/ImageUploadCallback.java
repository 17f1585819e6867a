/*
 * Turns a server reply into the scan-image upload: the URL in the reply's data becomes the base
 * URL passed to SyncService.uploadScanImages, together with the list, archive and listener given
 * at construction.
 */
package com.prinotra.alphanote.service;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

/**
 * Same flow as UploadImagesCallback but for a single list of items, uploaded through
 * uploadScanImages.
 */
class ImageUploadCallback extends WebObserver<NoteResult<UploadResultInfo>> {

    final List list;
    final SyncService service;
    final ScanDirArchive archive;
    final SyncService.SyncCallback listener;

    ImageUploadCallback(SyncService service, Context context, List list, ScanDirArchive archive, SyncService.SyncCallback listener) {
        super(context);
        this.service = service;
        this.list = list;
        this.archive = archive;
        this.listener = listener;
    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> result) {
        // A null result, data or URL stops here without calling the listener, so the sync neither
        // continues nor reports a skip.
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
        service.uploadScanImages(list, archive, baseUrl, listener);
    }

    @Override
    public void onError(Throwable throwable) {
        // WebObserver handles the error first, and the listener is then told the step was skipped.
        super.onError(throwable);
        if (listener != null) {
            listener.onSkipped();
        }
    }
}
