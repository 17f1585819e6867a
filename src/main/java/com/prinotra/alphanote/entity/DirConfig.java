/*
 * Serializable pair of strings, a directory id and its creation time, with plain accessors;
 * createTime is kept as a String rather than a number.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * 扫描目录配置
 */
public class DirConfig implements Serializable {
    private String createTime;
    private String dirId;

    public String getCreateTime() {
        return createTime;
    }

    public String getDirId() {
        return dirId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }
}
