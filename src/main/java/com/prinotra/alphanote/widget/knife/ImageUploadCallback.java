/*
 * Receives the result of uploading a local image to OSS and reports it over EventBus. On success
 * it builds the public URL from a base URL constant plus the object key, then posts it with the
 * original local path so subscribers can tell which image finished. On failure it posts an empty
 * failure event.
 */
package com.prinotra.alphanote.widget.knife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadImageFailure;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadImageSuccess;

import org.greenrobot.eventbus.EventBus;

class ImageUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final RichTextEditor editor;
    final String localPath;

    ImageUploadCallback(RichTextEditor editor, String localPath) {
        this.editor = editor;
        this.localPath = localPath;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String ossUrl = Constants.alphanoteOssBaseUrl + request.getObjectKey();

        // GIF, WebP and APNG keys get an OSS processing parameter that requests JPEG output. For
        // example, base + "a.gif" becomes base + "a.gif?x-oss-process=image/format,jpg". The
        // suffix check is case-sensitive.
        if (ossUrl.endsWith(".gif") || ossUrl.endsWith(".webp") || ossUrl.endsWith(".apng")) {
            ossUrl = ossUrl + "?x-oss-process=image/format,jpg";
        }
        NoteReUploadImageSuccess event = new NoteReUploadImageSuccess();
        event.setOssPath(ossUrl);
        event.setLocalPath(localPath);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                          ServiceException serviceException) {
        NoteReUploadImageFailure event = new NoteReUploadImageFailure();
        EventBus.getDefault().post(event);
    }
}
