/*
 * OCR token callback. Once a token arrives, it runs accurate recognition with direction detection
 * on the image file from recognizeImage. It passes itself to OcrResultCallback so that callback
 * can reach the presenter.
 */
package com.prinotra.alphanote.voice;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.prinotra.alphanote.util.AppLogUtil;

import java.io.File;

class OcrTokenCallback implements OnResultListener<AccessToken> {

    /**
     * Despite its name, this holds the image path passed to recognizeImage.
     */
    final String audioPath;
    final NotePresenter presenter;

    OcrTokenCallback(final NotePresenter presenter, final String path) {
        this.presenter = presenter;
        this.audioPath = path;
    }

    @Override
    public void onResult(AccessToken result) {
        GeneralParams params = new GeneralParams();
        params.setDetectDirection(true);
        params.setImageFile(new File(audioPath));

        OCR.getInstance().recognizeAccurate(params, new OcrResultCallback(this));
    }

    @Override
    public void onError(OCRError error) {
        // A token failure only hides loading and logs. Unlike OcrResultCallback.onError, it shows
        // nothing to the view.
        presenter.getView().hideLoading();
        AppLogUtil.log("onError", error.getMessage());
    }

}
