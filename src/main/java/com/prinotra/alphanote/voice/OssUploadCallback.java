/*
 * OSS upload callback for NotePresenter. On success it builds the public URL and has the view
 * insert it with the local path and type. On failure it reports according to the type and always
 * hides loading.
 */
package com.prinotra.alphanote.voice;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prinotra.alphanote.base.Constants;

class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final NotePresenter presenter;
    final String filePath;
    final int type;

    OssUploadCallback(final NotePresenter presenter, final String filePath, final int type) {
        this.presenter = presenter;
        this.filePath = filePath;
        this.type = type;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String noteUrl = Constants.alphanoteOssBaseUrl + request.getObjectKey();
        // The match is case-sensitive. For example, the key "a/x.gif" becomes the base plus
        // "a/x.gif?x-oss-process=image/format,jpg", while ".GIF" is left unchanged.
        if (noteUrl.endsWith(".gif") || noteUrl.endsWith(".webp") || noteUrl.endsWith(".apng")) {
            noteUrl = noteUrl + "?x-oss-process=image/format,jpg";
        }

        presenter.getView().insertMedia(noteUrl, filePath, type);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // 请求异常
        if (type == 0) {
            // Type 0 ends editing, and any other type shows an error for its local path.
            presenter.getView().finishEdit();
        } else {
            presenter.getView().showError(filePath);
        }
        presenter.getView().hideLoading();
    }

}
