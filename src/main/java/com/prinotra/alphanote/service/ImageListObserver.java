/*
 * Handles the reply to the request made in OriImageSubscriber.onComplete and, if the reply carries
 * a URL, uploads that subscriber's list through SyncService.uploadScanImages, reusing its archive
 * and listener.
 */
package com.prinotra.alphanote.service;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ImageListObserver implements Observer<NoteResult<UploadResultInfo>> {

    final OriImageSubscriber outer;

    ImageListObserver(OriImageSubscriber outer) {
        this.outer = outer;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> result) {
        // A null reply, null data or null URL ends here without an upload or any listener call, so
        // the listener hears nothing in those cases.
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
        outer.service.uploadScanImages(outer.list, outer.archive, baseUrl, outer.listener);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (outer.listener != null) {
            outer.listener.onSkipped();
        }
    }

    @Override
    public void onComplete() {

    }
}
