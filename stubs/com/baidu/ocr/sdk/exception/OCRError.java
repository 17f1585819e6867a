package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for Baidu's OCR SDK, which no registry serves: an error answer of the service.
 */
public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
