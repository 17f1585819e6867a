/*
 * Stores which box folder id a configuration refers to and its creation time; the time is kept as
 * a string, so no parsing or format check happens here.
 */
package com.prinotra.alphanote.entity;

public class BoxDirConfig {
    /**
     * 网盘所属文件夹id
     */
    private String boxDirId;
    /**
     * 创建时间
     */
    private String createTime;

    public String getBoxDirId() {
        return boxDirId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setBoxDirId(String boxDirId) {
        this.boxDirId = boxDirId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
