package com.prinotra.alphanote.entity;

/**
 * A download address of an image as the server answers it.
 */
public class ImageItem {
    private String url;

    public String getUrl() {
        return url;
    }
}
