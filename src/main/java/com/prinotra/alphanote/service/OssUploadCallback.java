/*
 * Completes one image upload to OSS for an HTML image element: on success the element's src points
 * at the uploaded object and its data-src attribute is removed, so the page refers to the stored
 * copy.
 */
package com.prinotra.alphanote.service;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.AppLogUtil;

import org.jsoup.nodes.Element;

class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final WebClipperService service;
    final Element element;

    OssUploadCallback(WebClipperService service, Element element) {
        this.service = service;
        this.element = element;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The base URL and object key are joined with no separator added, so any slash between
        // them must come from the base URL.
        element.attr("src", Constants.alphanoteOssBaseUrl + request.getObjectKey());
        element.removeAttr("data-src");
    }

    /**
     * A failed upload is only logged, and the element's src and data-src stay unchanged.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // only one of the two exceptions is set, depending on where the upload failed
        if (clientExcepion != null) {
            AppLogUtil.error("APP", clientExcepion.getMessage());
        }
        if (serviceException != null) {
            AppLogUtil.error("APP", serviceException.getMessage());
        }
    }
}
