/*
 * Turns an OCR word list into toast text. The first pass computes the integer average left edge
 * and width of the word boxes, and the second pass uses those averages to decide line breaks and
 * indentation. The view is reached through OcrTokenCallback's presenter field.
 */
package com.prinotra.alphanote.voice;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Location;
import com.baidu.ocr.sdk.model.Word;
import com.prinotra.alphanote.util.AppLogUtil;

import java.util.List;

class OcrResultCallback implements OnResultListener<GeneralResult> {

    final OcrTokenCallback presenter;

    OcrResultCallback(final OcrTokenCallback presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onResult(GeneralResult result) {
        presenter.presenter.getView().hideLoading();
        StringBuilder sb = new StringBuilder();
        int left = 0;
        int width = 0;
        int leftSum = 0;
        int widthSum = 0;
        // The raw List cast lets the word list be read as List<Word>.
        for (Word word : (List<Word>) (List) result.getWordList()) {
            Location location = word.getLocation();
            left = location.getLeft();
            width = location.getWidth();
            leftSum += left;
            widthSum += width;
        }
        int size = result.getWordList().size();
        int leftAvg = 0;
        int widthAvg = 0;
        // An empty list keeps both averages at 0, which avoids dividing by zero. The second loop
        // then adds nothing, so the toast text is empty.
        if (result.getWordList().size() > 0) {
            leftAvg = leftSum / size;
            widthAvg = widthSum / size;
        }
        // Words right of the average left edge start an indented line; short words left of it end a line
        for (Word word : (List<Word>) (List) result.getWordList()) {
            Location location = word.getLocation();
            left = location.getLeft();
            width = location.getWidth();
            // Example: lefts 10, 10, 40 average 20 and widths 100, 30, 50 average 60. Words A and
            // B gain no indent, B (width 30) gets a break, and C (left 40) is indented, giving
            // "AB\n\n       C". A word exactly at the average is neither indented nor broken.
            if (left > leftAvg) {
                sb.append("\n");
                sb.append("       ");
            }
            sb.append(word.getWords());
            if (width < widthAvg && left < leftAvg) {
                sb.append("\n");
            }

        }
        // The leading newline appears when the first word is indented. Only that one character is
        // removed, and the seven spaces stay.
        if (sb.length() > 0 && sb.charAt(0) == '\n') {
            sb.replace(0, 1, "");
        }
        presenter.presenter.getView().showToast(sb.toString());
    }

    @Override

    public void onError(OCRError error) {
        // Hides loading and shows the OCR error, then logs its message.
        presenter.presenter.getView().hideLoading();
        presenter.presenter.getView().showError(error);
        AppLogUtil.log("onError", error.getMessage());
    }

}
