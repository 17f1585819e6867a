/*
 * Pulls archives from a reactive stream one at a time and hands each one that has a directory id
 * to SyncService.prepareUpload.
 */
package com.prinotra.alphanote.service;

import com.prinotra.alphanote.db.ScanDirArchive;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class ArchiveSubscriber implements Subscriber<ScanDirArchive> {

    final SyncService service;

    ArchiveSubscriber(SyncService service) {
        this.service = service;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Kept on the service so the next archive is pulled only through this handle, one request
        // for each item handled.
        service.syncDisposable = s;
        service.syncDisposable.request(1);
    }

    @Override
    public void onNext(ScanDirArchive archive) {
        service.currentArchive = archive;
        // Archives without a directory id are still recorded as current, but no upload is prepared
        // for them.
        if (archive.getDirId() != null) {
            service.prepareUpload(archive);
        }
        service.syncDisposable.request(1);
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        service.syncDisposable.request(1);
    }

    @Override
    public void onComplete() {
    }
}
