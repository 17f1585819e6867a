package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu's OCR SDK, which no registry serves: one line of text and its place.
 */
public class Word {
    private final String words;
    private final Location location;

    public Word(String words, Location location) {
        this.words = words;
        this.location = location;
    }

    public String getWords() {
        return words;
    }

    public Location getLocation() {
        return location;
    }
}
