/*
 * Serializable holder of one link with only a getter; it is null until the field is filled.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * A link the server gives for fetching one stored image.
 */
public class DownloadLink implements Serializable {
    private String downloadLink;

    public String getDownloadLink() {
        return downloadLink;
    }
}
