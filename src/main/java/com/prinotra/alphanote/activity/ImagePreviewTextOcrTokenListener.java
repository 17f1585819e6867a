/*
 * This is the first of two OCR steps in the image preview. The SDK delivers an access token here,
 * and only then is a recognition request built for the stored image path. ScanOcrResultListener
 * receives the recognized text and is handed this listener, so it can reach the activity and the
 * path. When the token request fails, a runnable is posted to the activity's UI thread instead.
 */
package com.prinotra.alphanote.activity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;

import java.io.File;

/**
 * Once the OCR access token arrives, runs accurate text recognition on the image at path.
 */
class ImagePreviewTextOcrTokenListener implements OnResultListener<AccessToken> {
    /**
     * Kept so that both the success path and the failure path can reach the activity through this
     * listener.
     */
    final ImagePreviewActivity activity;
    final String path;

    ImagePreviewTextOcrTokenListener(ImagePreviewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onResult(AccessToken result) {
        GeneralParams params = new GeneralParams();
        // Direction detection lets rotated photos be recognized.
        params.setDetectDirection(true);
        params.setImageFile(new File(path));

        // 调用通用文字识别服务
        OCR.getInstance().recognizeAccurate(params, new ScanOcrResultListener(this));
    }

    @Override
    public void onError(OCRError error) {
        // On a token error the loading dialog is dismissed on the UI thread.
        activity.runOnUiThread(new ImagePreviewOcrTokenFailedRunnable(this));

    }
}
