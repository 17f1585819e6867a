/*
 * Describes one image directory: its ids, names, type, two long timestamps and the list of
 * SyncImageInfo entries inside it. Each SyncImageInfo repeats its directory's dirId, dirName,
 * repoId and showName alongside its own id, name, paths, ordering weight and several opaque
 * strings. The two levels hold separate copies of those shared values, and nothing here keeps them
 * in step. Every member is a plain field with a getter and setter, and nothing is computed or
 * validated.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;
import java.util.List;

public class SyncImageDirInfo implements Serializable {
    /**
     * dirName and showName are two separate strings, and nothing here derives one from the other.
     */
    private String dirId;
    private String dirName;
    /**
     * gmtCreate and gmtModified are raw longs that default to 0. This class fixes no unit or range
     * for them.
     */
    private long gmtCreate;
    private long gmtModified;
    /**
     * Null until set, so an empty directory may arrive as either null or an empty list, depending
     * on what is passed in.
     */
    private List<SyncImageInfo> imageList;
    private String repoId;
    private String showName;
    /**
     * type is a bare int, and no constants for it are defined here.
     */
    private int type;

    public String getDirId() {
        return dirId;
    }

    public String getDirName() {
        return dirName;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public List<SyncImageInfo> getImageList() {
        return imageList;
    }

    public String getRepoId() {
        return repoId;
    }

    public String getShowName() {
        return showName;
    }

    public int getType() {
        return type;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setImageList(List<SyncImageInfo> imageList) {
        this.imageList = imageList;
    }

    public void setRepoId(String repoId) {
        this.repoId = repoId;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * SyncImageInfo is an inner, non-static class, so building one by hand needs an enclosing
     * directory instance, as in dir.new SyncImageInfo().
     */
    public class SyncImageInfo implements Serializable {
        /**
         * capsule, clipInfo, doodles and mark are opaque strings here; the class neither parses
         * nor checks their contents.
         */
        private String capsule;
        private String clipInfo;
        private int colorMode;
        private long cDate;
        private String dirId;
        private String dirName;
        private String doodles;
        /**
         * downLoadLink, filePath, oriPath and path are four separate location strings, and none is
         * derived from another here.
         */
        private String downLoadLink;
        private String filePath;
        private int fromWhere;
        private long gmtModified;
        private String id;
        private String mark;
        private String name;
        /**
         * This class never sorts by orderWeight; it only stores the value.
         */
        private int orderWeight;
        /**
         * oriId and oriPath are kept apart from id and path, and nothing here links the two pairs.
         */
        private String oriId;
        private String oriPath;
        private String path;
        /**
         * repoId, repoName and the directory fields repeat values the enclosing SyncImageDirInfo
         * also holds. Setting one side leaves the other unchanged.
         */
        private String repoId;
        private String repoName;
        private String showName;

        public String getCapsule() {
            return capsule;
        }

        public String getClipInfo() {
            return clipInfo;
        }

        public int getColorMode() {
            return colorMode;
        }

        public String getDirId() {
            return dirId;
        }

        public String getDirName() {
            return dirName;
        }

        public String getDoodles() {
            return doodles;
        }

        public String getDownLoadLink() {
            return downLoadLink;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getFromWhere() {
            return fromWhere;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public String getId() {
            return id;
        }

        public String getMark() {
            return mark;
        }

        public String getName() {
            return name;
        }

        public int getOrderWeight() {
            return orderWeight;
        }

        public String getOriId() {
            return oriId;
        }

        public String getOriPath() {
            return oriPath;
        }

        public String getPath() {
            return path;
        }

        public String getRepoId() {
            return repoId;
        }

        public String getRepoName() {
            return repoName;
        }

        public String getShowName() {
            return showName;
        }

        /**
         * The accessors keep the lower-case c (getcDate, setcDate). Under standard bean naming
         * that yields the property name cDate, matching the field. A rename to getCDate would
         * instead give the property name CDate.
         */
        public long getcDate() {
            return cDate;
        }

        public void setCapsule(String capsule) {
            this.capsule = capsule;
        }

        public void setClipInfo(String clipInfo) {
            this.clipInfo = clipInfo;
        }

        public void setColorMode(int colorMode) {
            this.colorMode = colorMode;
        }

        public void setDirId(String dirId) {
            this.dirId = dirId;
        }

        public void setDirName(String dirName) {
            this.dirName = dirName;
        }

        public void setDoodles(String doodles) {
            this.doodles = doodles;
        }

        public void setDownLoadLink(String downLoadLink) {
            this.downLoadLink = downLoadLink;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFromWhere(int fromWhere) {
            this.fromWhere = fromWhere;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderWeight(int orderWeight) {
            this.orderWeight = orderWeight;
        }

        public void setOriId(String oriId) {
            this.oriId = oriId;
        }

        public void setOriPath(String oriPath) {
            this.oriPath = oriPath;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setRepoId(String repoId) {
            this.repoId = repoId;
        }

        public void setRepoName(String repoName) {
            this.repoName = repoName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setcDate(long cDate) {
            this.cDate = cDate;
        }
    }
}
