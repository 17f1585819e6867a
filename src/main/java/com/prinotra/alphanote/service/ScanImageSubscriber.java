/*
 * Uploads an archive's scan images one by one and then submits the archive itself. Each image goes
 * to SyncService.uploadScanImage, and the subscription is stored as uploadDisposable so the next
 * image can be requested when the current upload replies.
 */
package com.prinotra.alphanote.service;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.util.AppLogUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class ScanImageSubscriber implements Subscriber<ScanDirImage> {

    final SyncService service;
    final ScanDirArchive archive;
    final String tag;
    final SyncService.SyncCallback listener;

    ScanImageSubscriber(SyncService service, ScanDirArchive archive, String tag, SyncService.SyncCallback listener) {
        this.service = service;
        this.archive = archive;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Subscription s) {
        service.uploadDisposable = s;
        service.uploadDisposable.request(1);
        AppLogUtil.debug("SyncService", "Flowable:onSubscribe");
    }

    @Override
    public void onNext(ScanDirImage scanDirImage) {

        service.uploadScanImage(scanDirImage, archive, tag, listener);
    }

    @Override
    public void onError(Throwable t) {
        // After a stream error the listener gets a skip, and the archive is neither updated nor
        // uploaded.
        AppLogUtil.debug("SyncService", "Flowable:onError");
        if (listener != null) {
            listener.onSkipped();
        }
    }

    @Override
    public void onComplete() {
        AppLogUtil.debug("SyncService", "Flowable:onComplete");
        //提交完成
        if (archive != null && archive.getDirId().contains("_")) {
            service.updateArchive(archive, listener);
        } else {
            service.uploadArchive(archive, listener);
        }
    }
}
