/*
 * Serializable holder for the single download URL the server returns, read through its getter.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * The server's answer to a scan export: where the made file can be fetched.
 */
public class UploadResultInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
