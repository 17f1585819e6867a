/*
 * Parameter bundle for copying scanned images into a Box repository. It holds the Box token, the
 * ids of the images to copy, the destination directory and repository, the repository type, the
 * document's directory id and a default folder name. Fields are only set and read back, and none
 * of them is checked here.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

public class ScanCopyToBox {
    //    1. Box的token
    //    2. 要复制的图片id列表：imageIds
    //    3. 目标路径：dstDir
    //    4. 复制到的目标仓库：dstRepoId
    //    5. 当前仓库类型：public、mine、matter、shared
    //    6. 文档的dirId
    public static final String REPO_TYPE_PUBLIC = "public";
    public static final String REPO_TYPE_MINE = "mine";
    public static final String REPO_TYPE_MATTER = "matter";
    public static final String REPO_TYPE_SHARED = "shared";
    private String boxToken, dstDir, dstRepoId, defaultFolderName;
    private List<String> imageIds;
    /**
     * Defaults to false, so a new instance reports no repo type to set until
     * setNeedSetRepoType(true) is called.
     */
    private boolean isNeedSetRepoType = false;
    private String repoType;
    private String dirId;

    public ScanCopyToBox() {
    }

    public String getBoxToken() {
        return this.boxToken;
    }

    public String getDefaultFolderName() {
        return this.defaultFolderName;
    }

    public String getDirId() {
        return this.dirId;
    }

    public String getDstDir() {
        return this.dstDir;
    }

    public String getDstRepoId() {
        return this.dstRepoId;
    }

    public List<String> getImageIds() {
        return this.imageIds;
    }

    public String getRepoType() {
        return this.repoType;
    }

    public boolean isNeedSetRepoType() {
        return this.isNeedSetRepoType;
    }

    public void setBoxToken(String boxToken) {
        this.boxToken = boxToken;
    }

    public void setDefaultFolderName(String defaultFolderName) {
        this.defaultFolderName = defaultFolderName;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public void setDstDir(String dstDir) {
        this.dstDir = dstDir;
    }

    public void setDstRepoId(String dstRepoId) {
        this.dstRepoId = dstRepoId;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public void setNeedSetRepoType(boolean isNeedSetRepoType) {
        this.isNeedSetRepoType = isNeedSetRepoType;
    }

    public void setRepoType(String repoType) {
        this.repoType = repoType;
    }
}
