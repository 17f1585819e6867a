/*
 * OSS upload callback for the voice presenter. On success it builds the file's public URL, stores
 * it on the presenter's shared voiceInfo and calls saveVoiceInfo. On failure it hides the loading
 * indicator and shows the save error.
 */
package com.prinotra.alphanote.voice;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prinotra.alphanote.base.Constants;

class MergeUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final VoiceRecognitionPresenter presenter;

    MergeUploadCallback(final VoiceRecognitionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The URL is the base URL plus the object key, so a key of "a/b.mp3" becomes the base
        // followed by "a/b.mp3".
        String fileUrl = Constants.alphanoteOssBaseUrl + request.getObjectKey();
        presenter.voiceInfo.setVoiceUrl(fileUrl);

        // Runs only after setVoiceUrl, so the saved voice info already contains the uploaded
        // file's URL.
        presenter.saveVoiceInfo();
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        presenter.getView().hideLoading();
        presenter.getView().showSaveError();
    }

}
