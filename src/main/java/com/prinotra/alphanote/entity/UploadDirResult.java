/*
 * Holds the result of one directory upload: its dirId, a list of UploadDirImageInfo entries and a
 * systemTime long. Every field is stored and returned by reference, with no copying.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;
import java.util.List;

public class UploadDirResult implements Serializable {
    private String dirId;
    private List<UploadDirImageInfo> imageList;
    private long systemTime;

    public String getDirId() {
        return dirId;
    }

    public List<UploadDirImageInfo> getImageList() {
        return imageList;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public void setImageList(List<UploadDirImageInfo> imageList) {
        this.imageList = imageList;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
