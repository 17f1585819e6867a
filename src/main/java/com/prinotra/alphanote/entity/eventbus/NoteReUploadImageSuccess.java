/*
 * Event that links a local image path to an OSS path.
 */
package com.prinotra.alphanote.entity.eventbus;

public class NoteReUploadImageSuccess {
    /**
     * Both fields have no constructor, so each is null until its setter is called.
     */
    private String localPath;
    private String ossPath;


    public String getLocalPath() {
        return localPath;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }
}
