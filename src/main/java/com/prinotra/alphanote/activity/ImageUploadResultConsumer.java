/*
 * RxJava consumer that ignores the upload result's content and, for each emitted result, tells the
 * image activity to send sync status 0.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;

import io.reactivex.functions.Consumer;

class ImageUploadResultConsumer implements Consumer<NoteResult<UploadResultInfo>> {

    final ImageActivity activity;

    ImageUploadResultConsumer(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public void accept(NoteResult<UploadResultInfo> t) throws Exception {
        // The same value is sent whatever the result contains, even when its data is null.
        activity.sendSyncStatus(0);
    }
}
