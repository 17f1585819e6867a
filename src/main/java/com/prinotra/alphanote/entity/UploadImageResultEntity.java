/*
 * Holds only the server time, kept as the text received and never parsed here.
 */
package com.prinotra.alphanote.entity;

/**
 * The server's answer to updating a folder's images: the server time of the change.
 */
public class UploadImageResultEntity {
    private String systemTime;

    public String getSystemTime() {
        return systemTime;
    }
}
