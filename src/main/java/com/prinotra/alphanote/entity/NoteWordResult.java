/*
 * Holds a single ossUrl string, null until set, with no other fields or logic.
 */
package com.prinotra.alphanote.entity;

public class NoteWordResult {

    private String ossUrl;

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
