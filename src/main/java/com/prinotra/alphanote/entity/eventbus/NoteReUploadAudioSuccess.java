/*
 * Event that pairs a remote path with the local file path it came from, plus a numeric file type.
 */
package com.prinotra.alphanote.entity.eventbus;

public class NoteReUploadAudioSuccess {
    /**
     * Starts at 1. The constructor leaves it alone, so only setFileType changes it.
     */
    private int fileType = 1;
    private String netPath;
    private String localPath;


    public NoteReUploadAudioSuccess(String netPath, String localPath) {
        this.netPath = netPath;
        this.localPath = localPath;
    }

    public int getFileType() {
        return fileType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getNetPath() {
        return netPath;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }
}
