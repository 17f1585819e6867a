package com.baidu.ocr.sdk.model;

import java.util.List;

/**
 * Stand-in for Baidu's OCR SDK, which no registry serves: the text lines read from an image.
 */
public class GeneralResult {
    private final List<Word> wordList;

    public GeneralResult(List<Word> wordList) {
        this.wordList = wordList;
    }

    public List<Word> getWordList() {
        return wordList;
    }
}
