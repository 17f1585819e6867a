/*
 * Holds a list of OCR text strings, stored and returned as the same reference and null until set.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

public class OcrToWordInfo {
    private List<String> ocrInfo;

    public List<String> getOcrInfo() {
        return ocrInfo;
    }

    public void setOcrInfo(List<String> ocrInfo) {
        this.ocrInfo = ocrInfo;
    }
}
