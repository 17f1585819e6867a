/*
 * Handles the reply that holds the upload target URL. Once a URL is present, it starts uploading
 * the scanned images with the data held by the owning subscriber.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

class ScanUploadResultCallback extends WebObserver<NoteResult<UploadResultInfo>> {

    final ScanUploadSubscriber owner;

    ScanUploadResultCallback(ScanUploadSubscriber owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> result) {
        // A null result, null data or null url ends here without calling the listener. For these
        // cases the caller gets neither success nor failure from this class.
        if (result == null) return;
        UploadResultInfo info = result.data;
        if (info != null) {
            String url = info.getUrl();
            if (url != null) {
                owner.activity.uploadScanImages(owner.imageList, owner.archive, url, owner.listener);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Unlike the silent cases above, a failed request is reported through listener.onFailure
        // when a listener exists.
        super.onError(e);
        if (owner.listener != null) {
            owner.listener.onFailure();
        }
    }
}
