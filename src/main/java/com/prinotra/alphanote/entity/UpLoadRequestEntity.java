/*
 * Groups the values for one upload request: a boxToken, a repoId, a directory name, a type string,
 * a createTime string and the list of UpLoadImageEntity items. Every field is stored and returned
 * as given. createTime and type are strings rather than numbers, so no parsing happens in this
 * class.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

public class UpLoadRequestEntity {
    private String boxToken;
    private String createTime;
    private String dirName;
    private List<UpLoadImageEntity> imageList;
    private String repoId;
    private String type;

    public String getBoxToken() {
        return this.boxToken;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDirName() {
        return this.dirName;
    }

    public List<UpLoadImageEntity> getImageList() {
        return this.imageList;
    }

    public String getRepoId() {
        return this.repoId;
    }

    public String getType() {
        return this.type;
    }

    public void setBoxToken(String boxToken) {
        this.boxToken = boxToken;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setImageList(List<UpLoadImageEntity> imageList) {
        this.imageList = imageList;
    }

    public void setRepoId(String repoId) {
        this.repoId = repoId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
