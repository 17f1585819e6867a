/*
 * Describes one upload job through an int fileType, with three UPLOAD_TYPE constants valued 0, 1
 * and 2 declared beside it. The other fields carry inputs: a list of directory paths, a
 * ScanCopyToBox value and an UploadFile holding a path and a default name. No code here checks
 * that the filled-in fields match fileType.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

public class UploadToBoxEntity {
    /**
     * Only fileType relates to these constants, and setFileType accepts any int, including values
     * outside 0 to 2.
     */
    public static final int UPLOAD_TYPE_SCAN_IMAGE_DIR = 0;
    public static final int UPLOAD_TYPE_NOTE_AUDIO = 1;
    public static final int UPLOAD_TYPE_DOC = 2;

    private List<String> dirPathList;
    private int fileType;
    private ScanCopyToBox scanCopyToBox;
    private UploadFile uploadFile;

    public List<String> getDirPathList() {
        return this.dirPathList;
    }

    public int getFileType() {
        return this.fileType;
    }

    public ScanCopyToBox getScanCopyToBox() {
        return this.scanCopyToBox;
    }

    public UploadFile getUploadFile() {
        return this.uploadFile;
    }

    public void setDirPathList(List<String> dirPathList) {
        this.dirPathList = dirPathList;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setScanCopyToBox(ScanCopyToBox scanCopyToBox) {
        this.scanCopyToBox = scanCopyToBox;
    }

    public void setUploadFile(UploadFile uploadFile) {
        this.uploadFile = uploadFile;
    }

    /**
     * UploadFile is a static nested class, so it can be created without an enclosing instance, as
     * new UploadToBoxEntity.UploadFile().
     */
    public static class UploadFile {
        private String defaultFileName;
        private String filePath;

        public String getDefaultFileName() {
            return this.defaultFileName;
        }

        public String getFilePath() {
            return this.filePath;
        }

        public void setDefaultFileName(String defaultFileName) {
            this.defaultFileName = defaultFileName;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
