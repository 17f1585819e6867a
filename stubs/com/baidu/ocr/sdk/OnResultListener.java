package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Stand-in for Baidu's OCR SDK, which no registry serves: receives one answer of the service.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
