/*
 * Wraps a list of DirInfo entries together with one systemTime value. Each DirInfo gives a dirId,
 * a gmtModified long and an isValid int flag. The class only stores what it is given, and dirList
 * is null until set.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;
import java.util.List;

public class SyncDirListInfo implements Serializable {

    private List<DirInfo> dirList;
    private long systemTime;

    public List<DirInfo> getDirList() {
        return dirList;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setDirList(List<DirInfo> dirList) {
        this.dirList = dirList;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * DirInfo is an inner, non-static class, so building one by hand needs an enclosing instance,
     * as in info.new DirInfo().
     */
    public class DirInfo implements Serializable {
        private String dirId;
        private long gmtModified;
        private int isValid;

        public String getDirId() {
            return dirId;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setDirId(String dirId) {
            this.dirId = dirId;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }
    }
}
