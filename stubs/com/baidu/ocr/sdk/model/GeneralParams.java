package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Stand-in for Baidu's OCR SDK, which no registry serves: what to recognise.
 */
public class GeneralParams {
    private boolean detectDirection;
    private File imageFile;

    public boolean isDetectDirection() {
        return detectDirection;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
