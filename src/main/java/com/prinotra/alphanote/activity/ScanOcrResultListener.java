/*
 * Receives Baidu OCR results for the image preview. A result goes straight to the activity's
 * processOcrResult. An error posts ImagePreviewOcrFailedRunnable so the failure is handled on the
 * UI thread.
 */
package com.prinotra.alphanote.activity;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;

class ScanOcrResultListener implements OnResultListener<GeneralResult> {
  final ImagePreviewTextOcrTokenListener tokenListener;

  ScanOcrResultListener(ImagePreviewTextOcrTokenListener imagePreviewTextOcrTokenListener) {
    tokenListener = imagePreviewTextOcrTokenListener;
  }

  @Override
  public void onError(OCRError error) {
    tokenListener.activity.runOnUiThread(new ImagePreviewOcrFailedRunnable(this));
  }

  @Override
  public void onResult(GeneralResult generalResult) {
    tokenListener.activity.processOcrResult(generalResult);
  }
}
