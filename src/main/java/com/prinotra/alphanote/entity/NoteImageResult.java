/*
 * Holds the single ossUrl string for an image result, which stays null until set.
 */
package com.prinotra.alphanote.entity;

public class NoteImageResult {

    private String ossUrl;

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
