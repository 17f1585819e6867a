/*
 * Baidu OCR token callback for ImageActivity. When the AccessToken arrives, it builds
 * GeneralParams for the page the pager currently shows, starts accurate recognition and hands the
 * outcome to an OcrResultListener. A token error posts DismissLoadingRunnable to the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;

import java.io.File;

/**
 * With the OCR token, recognises the text of the page shown.
 */
class ImageOcrResultListener implements OnResultListener<AccessToken> {
    final ImageActivity activity;

    ImageOcrResultListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AccessToken result) {
        GeneralParams params = new GeneralParams();
        // Asks the service to detect the image orientation as well.
        params.setDetectDirection(true);
        // The page is looked up in fileItems by the pager's current index, so that index must be
        // in range, and the image is sent from its local path.
        params.setImageFile(new File(activity.fileItems.get(activity.imageViewPager.getCurrentItem()).getLocalPath()));
        OCR.getInstance().recognizeAccurate(params, new OcrResultListener(this));
    }

    @Override
    public void onError(OCRError error) {
        activity.runOnUiThread(new DismissLoadingRunnable(this));
    }
}
