package com.prinotra.alphanote.upload.remote;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.upload.UploadListener;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.WebObserver;

/**
 * Receives the upload-link response and forwards the URL to the listener.
 */
class UploadLinkCallback extends WebObserver<NoteResult<UploadResultInfo>> {
    final UploadServiceImpl owner;
    final UploadListener listener;

    UploadLinkCallback(UploadServiceImpl owner, Context context, UploadListener listener) {
        super(context);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> uploadResultInfoNoteResult) {
        // A null result or null data ends the upload chain silently, with no listener call.
        if (uploadResultInfoNoteResult == null || uploadResultInfoNoteResult.data == null) return;
        if (listener != null) {
            // The URL is passed through onSuccess's errMsg parameter.
            listener.onSuccess(uploadResultInfoNoteResult.data.getUrl());
            AppLogUtil.b("UploadManager", "uploadLink:" + uploadResultInfoNoteResult.data.getUrl());
        }
    }
}
