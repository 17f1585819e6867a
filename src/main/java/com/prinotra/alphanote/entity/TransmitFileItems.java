/*
 * Wraps a list of FileItem so it can be stored and read back as a single object. The constructor
 * keeps the given list by reference without copying it.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

/**
 * The pages handed from one scan screen to the next through the preferences, as they can be too
 * many for an intent.
 */
public class TransmitFileItems {
    private List<FileItem> fileItems;

    public TransmitFileItems(List<FileItem> fileItems) {
        this.fileItems = fileItems;
    }

    public List<FileItem> getFileItems() {
        return fileItems;
    }
}
