/*
 * Holds an upload result: a dirId, a list of UpLoadResultImageEntity entries and a systemTime.
 * Here systemTime is a String, while UploadDirResult keeps its field of the same name as a long.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

public class UpLoadResultEntity {
    private String dirId;
    private List<UpLoadResultImageEntity> imageList;
    private String systemTime;

    public String getDirId() {
        return dirId;
    }

    public List<UpLoadResultImageEntity> getImageList() {
        return imageList;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public void setImageList(List<UpLoadResultImageEntity> imageList) {
        this.imageList = imageList;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }
}
