/*
 * Observer for the box chain info request. On a response with a url it calls the activity's
 * uploadToBoxChain with the images, archive and callback held by the ScanFolderUploadSubscriber
 * that created it. Errors run the base handling, then the callback's onFailure.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

/**
 * Handles the box chain info request started after all original images are uploaded.
 */
class ScanFolderListBoxChainInfoCallback extends WebObserver<NoteResult<UploadResultInfo>> {
    /**
     * Images, archive and callback are read from this subscriber when the response arrives, not
     * when this observer is built.
     */
    final ScanFolderUploadSubscriber outer;

    ScanFolderListBoxChainInfoCallback(ScanFolderUploadSubscriber scanFolderUploadSubscriber, Context context) {
        super(context);
        this.outer = scanFolderUploadSubscriber;
    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> noteResult) {
        // A null result ends here quietly and the callback is not told.
        if (noteResult == null) {
            return;
        }
        if (noteResult.data != null && noteResult.data.getUrl() != null) {
            String url = noteResult.data.getUrl();
            // Only a result with a URL continues; without one the callback gets neither success
            // nor failure.
            outer.activity.uploadToBoxChain(outer.images, outer.archive, url, outer.callback);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The callback may be null, so failure is reported only when one exists.
        if (outer.callback != null) {
            outer.callback.onFailure();
        }

    }
}
