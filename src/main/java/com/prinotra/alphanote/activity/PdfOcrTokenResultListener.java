/*
 * One step of PdfViewActivity's page-by-page OCR. recognizeFile creates it with the current entry
 * of pageTexts as the image path, plus the PDF file. Once the access token arrives, that image is
 * sent for accurate recognition, and PdfOcrResultListener receives the result. The activity's
 * currentPage and pageTexts are shared state, read here and advanced on error.
 */
package com.prinotra.alphanote.activity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.prinotra.alphanote.util.AppLogUtil;

import java.io.File;

/**
 * After the OCR token is obtained, runs accurate recognition of one page image; on failure it
 * skips to the next page.
 */
class PdfOcrTokenResultListener implements OnResultListener<AccessToken> {
    final PdfViewActivity pdfActivity;
    final String imagePath;
    final File pdfFile;

    PdfOcrTokenResultListener(PdfViewActivity activity, String imagePath, File file) {
        this.pdfActivity = activity;
        this.imagePath = imagePath;
        this.pdfFile = file;
    }

    @Override
    public void onResult(AccessToken result) {
        GeneralParams generalParams = new GeneralParams();
        // Asks the recognition call to detect text direction as well.
        generalParams.setDetectDirection(true);
        generalParams.setImageFile(new File(this.imagePath));
        OCR.getInstance().recognizeAccurate(generalParams, new PdfOcrResultListener(this));
    }

    @Override
    public void onError(OCRError ocrError) {
        // Example: with 3 entries in pageTexts, a failure on page 0 or 1 moves on to the next
        // page. A failure on page 2 hands the file to processInBackground.
        AppLogUtil.error("onError", ocrError.getMessage());
        // On the last page the pages are handed to background processing; otherwise the page
        // counter advances and the next page is recognized, so one failed page does not stop the
        // run.
        if (this.pdfActivity.currentPage == this.pdfActivity.pageTexts.size() - 1) {
            this.pdfActivity.processInBackground(this.pdfFile);
        } else {
            this.pdfActivity.currentPage++;
            this.pdfActivity.recognizeFile(this.pdfFile);
        }
    }
}
