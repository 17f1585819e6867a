package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu's OCR SDK, which no registry serves: where a line of text lies, in pixels.
 */
public class Location {
    private final int left;
    private final int width;

    public Location(int left, int width) {
        this.left = left;
        this.width = width;
    }

    public int getLeft() {
        return left;
    }

    public int getWidth() {
        return width;
    }
}
