/*
 * Turns the result of an OSS asyncPutObject into EventBus events, tagged with the local file path
 * so listeners can tell which recording finished.
 */
package com.prinotra.alphanote.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadAudioFailure;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadAudioSuccess;

import org.greenrobot.eventbus.EventBus;

/**
 * Upload result for one local recording, posted on the default EventBus.
 */
class AudioUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final String localPath;

    AudioUploadCallback(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The public URL is the OSS base URL from Constants followed by the object key; it is
        // posted together with the local path.
        EventBus.getDefault().post(new NoteReUploadAudioSuccess(Constants.alphanoteOssBaseUrl + request.getObjectKey(), localPath));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Both the client and the service exception are dropped; the failure event carries only
        // the local path.
        NoteReUploadAudioFailure event = new NoteReUploadAudioFailure();
        event.setAudioLocalPath(localPath);
        EventBus.getDefault().post(event);
    }
}
