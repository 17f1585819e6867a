/*
 * Turns one PDF page's OCR word list into text, appended to the PDF activity's shared
 * resultBuilder, and then moves on. After the last page it hands the file to processInBackground;
 * otherwise it advances currentPage and recognizes the next page. Line breaks and indents come
 * from each word's left edge and width compared with the page averages. Errors are logged and
 * advance the same way, so one failed page does not stop the run.
 */
package com.prinotra.alphanote.activity;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Location;
import com.baidu.ocr.sdk.model.Word;
import com.prinotra.alphanote.util.AppLogUtil;

import java.util.List;

class PdfOcrResultListener implements OnResultListener<GeneralResult> {

    /**
     * Despite its name, this field holds the token listener, which supplies both pdfActivity and
     * pdfFile.
     */
    final PdfOcrTokenResultListener activity;

    PdfOcrResultListener(PdfOcrTokenResultListener activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(GeneralResult result) {
        int leftSum = 0;
        int widthSum = 0;
        for (Word word : (List<Word>) (List) result.getWordList()) {
            Location location = word.getLocation();
            int m_left = location.getLeft();
            int m_width = location.getWidth();
            leftSum += m_left;
            widthSum += m_width;
        }

        int lineCount = result.getWordList().size();
        int lineLeftAvg = 0;
        int lineWidthAvg = 0;
        // An empty word list would divide by zero, so the averages stay 0 in that case.
        if (result.getWordList().size() > 0) {
            lineLeftAvg = leftSum / lineCount;
            lineWidthAvg = widthSum / lineCount;
        }

        for (Word word : (List<Word>) (List) result.getWordList()) {
            Location location = word.getLocation();
            int m_left = location.getLeft();
            int m_width = location.getWidth();
            // With left edges 40, 40 and 100 the average is 60, so the word at 100 starts a new
            // line indented by seven spaces, and words at 40 get no break before them.
            if (m_left > lineLeftAvg) {
                activity.pdfActivity.resultBuilder.append("\n");
                activity.pdfActivity.resultBuilder.append("       ");
            }
            activity.pdfActivity.resultBuilder.append(word.getWords());
            // Both tests are strict: a word narrower than average that starts left of the average
            // gets a break after it, and a word exactly at an average triggers neither rule.
            if (m_width < lineWidthAvg && m_left < lineLeftAvg) {
                activity.pdfActivity.resultBuilder.append("\n");
            }
        }

        // Only the builder's first character is checked, so this removes a leading break only at
        // the very start of the accumulated text, never between pages.
        if (activity.pdfActivity.resultBuilder.length() > 0 && activity.pdfActivity.resultBuilder.charAt(0) == '\n') {
            activity.pdfActivity.resultBuilder.replace(0, 1, "");
        }

        // The last index of pageTexts marks the final page, so that list must already hold one
        // entry per page when recognition runs.
        if (activity.pdfActivity.currentPage == activity.pdfActivity.pageTexts.size() - 1) {
            activity.pdfActivity.processInBackground(activity.pdfFile);
        } else {
            activity.pdfActivity.currentPage++;
            activity.pdfActivity.recognizeFile(activity.pdfFile);
        }
    }

    @Override
    public void onError(OCRError ocrError) {
        AppLogUtil.logError("onError", ocrError.getMessage());
        // Same advance as on success, so a page that fails contributes no text and the run still
        // reaches processInBackground.
        if (activity.pdfActivity.currentPage == activity.pdfActivity.pageTexts.size() - 1) {
            activity.pdfActivity.processInBackground(activity.pdfFile);
        } else {
            activity.pdfActivity.currentPage++;
            activity.pdfActivity.recognizeFile(activity.pdfFile);
        }
    }
}
