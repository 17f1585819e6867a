/*
 * Uploads original images one by one, then asks for a reply carrying a base URL for the scan image
 * list. Each image goes to SyncService.uploadOriImage, and the subscription is stored as the
 * service's imageDisposable so the next image can be pulled once the previous upload replies. When
 * the stream completes with a non-empty list, getBoxChainInfo is called with the archive's
 * directory name and ImageListObserver turns its reply into the scan-image upload.
 */
package com.prinotra.alphanote.service;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.api.ScanApi;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class OriImageSubscriber implements Subscriber<OriImage> {

    final SyncService service;
    final ScanDirArchive archive;
    final String directory;
    final SyncService.SyncCallback listener;
    final List list;

    OriImageSubscriber(SyncService service, ScanDirArchive archive, String directory, SyncService.SyncCallback listener, List list) {
        this.service = service;
        this.archive = archive;
        this.directory = directory;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Only the first image is requested here; later requests go through
        // service.imageDisposable, as OriImageUploadCallback.onNext does.
        service.imageDisposable = s;
        service.imageDisposable.request(1);
    }

    @Override
    public void onNext(OriImage oriImage) {
        service.uploadOriImage(oriImage, archive, directory, listener);
    }

    @Override
    public void onError(Throwable t) {
        AppLogUtil.debug("SyncService", "uploadOriImageList:onError");
        if (listener != null) {
            listener.onSkipped();
        }
    }

    @Override
    public void onComplete() {
        AppLogUtil.debug("SyncService", "uploadOriImageList:onComplete");
        if (list.size() > 0) {
            // The upload API is created on first use and then reused through the service field.
            if (service.uploadApi == null) {
                service.uploadApi = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
            }
            service.uploadApi.getBoxChainInfo(archive.getDirName()).subscribe(new ImageListObserver(this));
        }
    }
}
