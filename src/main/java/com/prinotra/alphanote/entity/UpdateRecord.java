/*
 * Records one upload path together with a gmtCreate long. Both are stored as given, and gmtCreate
 * is 0 until set.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

public class UpdateRecord implements Serializable {
    private long gmtCreate;
    private String uploadPath;

    public long getGmtCreate() {
        return gmtCreate;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
