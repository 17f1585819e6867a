/*
 * Bridges an OCR SDK callback to an activity reached through the wrapped ImageOcrResultListener: a
 * successful GeneralResult goes to its handleOcrResult, and an error only posts a
 * ProgressHideRunnable, built from this listener, onto the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;

class OcrResultListener
    implements OnResultListener<GeneralResult>
{
    final ImageOcrResultListener ocrListener;

    @Override
    public void onResult(GeneralResult generalResult) {
        ocrListener.activity.handleOcrResult(generalResult);
        return;
    }

    OcrResultListener(ImageOcrResultListener listener)
    {
        ocrListener=listener;
    }

    @Override
    public void onError(OCRError ocrError)
    {
        ocrListener.activity.runOnUiThread(new ProgressHideRunnable(this));
    }


}
