/*
 * Mutable bean for one directory. It holds identity and naming (dirId, dirName, showName, path),
 * timestamps, and a RealmList of ScanDirImage entries. It also holds counters, progress values and
 * boolean flags for upload, download and sync state. Every accessor stores or returns the value as
 * given, and the class enforces no relation between its fields, so callers are responsible for
 * keeping them consistent.
 */
package com.prinotra.alphanote.entity;

import com.prinotra.alphanote.db.ScanDirImage;

import io.realm.RealmList;

import java.io.Serializable;

public class DirectoryItem implements Serializable {
    /**
     * createTime and gmtModified are longs, while createTime in DirConfig is a String, so the two
     * classes do not share a representation for it.
     */
    private long createTime;
    /**
     * currentCount and total are independent. Nothing keeps currentCount at or below total, so a
     * caller computing currentCount / total must guard against total being 0.
     */
    private int currentCount;
    private float currentUploadProgress;//单个已上传进度
    private String dirId;
    private String dirName;
    private boolean downloadingDir;
    private String firstFilePath;
    private long gmtModified;
    /**
     * setImageList keeps the given reference rather than a copy, so changes to that list show
     * through getImageList.
     */
    private RealmList<ScanDirImage> imageList;
    /**
     * An int rather than a boolean; the class attaches no meaning to particular values.
     */
    private int isValid;
    private boolean newUploadDir;
    private String originImagePath;
    private String path;
    private String showName;
    private boolean sync;//是否同步
    private boolean syncing;//是否正在同步
    private int total;
    private int type;
    /**
     * Distinct from currentUploadProgress. Neither float is clamped, so their range depends
     * entirely on the code that sets them.
     */
    private float uploadProgress;
    private String userId;

    public long getCreateTime() {
        return createTime;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public float getCurrentUploadProgress() {
        return currentUploadProgress;
    }

    public String getDirId() {
        return dirId;
    }

    public String getDirName() {
        return dirName;
    }

    public String getFirstFilePath() {
        return firstFilePath;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public RealmList<ScanDirImage> getImageList() {
        return imageList;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getOriginImagePath() {
        return originImagePath;
    }

    public String getPath() {
        return path;
    }

    public String getShowName() {
        return showName;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public float getUploadProgress() {
        return uploadProgress;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDownloadingDir() {
        return downloadingDir;
    }

    public boolean isNewUploadDir() {
        return newUploadDir;
    }

    public boolean isSync() {
        return sync;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setCurrentUploadProgress(float currentUploadProgress) {
        this.currentUploadProgress = currentUploadProgress;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setDownloadingDir(boolean downloadingDir) {
        this.downloadingDir = downloadingDir;
    }

    public void setFirstFilePath(String firstFilePath) {
        this.firstFilePath = firstFilePath;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setImageList(RealmList<ScanDirImage> imageList) {
        this.imageList = imageList;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setNewUploadDir(boolean newUploadDir) {
        this.newUploadDir = newUploadDir;
    }

    public void setOriginImagePath(String originImagePath) {
        this.originImagePath = originImagePath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    /**
     * Independent of setSync: clearing syncing does not mark the directory as synced, so a caller
     * finishing a sync must also call setSync itself.
     */
    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
