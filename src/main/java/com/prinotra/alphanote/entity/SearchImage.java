/*
 * Describes one image found by a search: its id, file name and path, download link, local path,
 * owning directory, creation time, an index and a count of URL load failures. It also keeps the
 * text blocks recognised on the image as a list of Content. Content is a static nested
 * Serializable class, so its items can be passed around without the SearchImage, which itself does
 * not implement Serializable. LocationInfo is a non-static inner class that holds a box with int
 * sides, except top, which is a String.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SearchImage {
    private List<Content> content;
    private String dirId;
    private String dirShowName;
    private String downLink;
    private String fileName;
    private String filePath;
    /**
     * A mutable java.util.Date. The getter returns the stored object itself, not a copy.
     */
    private Date gmtCreate;
    private String id;
    /**
     * A plain int with no range check here. It is 0 on a new instance.
     */
    private int index;
    private String localPath;
    /**
     * Starts at 0 on a new instance and changes only through the setter, so any counting of failed
     * loads happens outside this class.
     */
    private int urlLoadFailCount;

    public List<Content> getContent() {
        return this.content;
    }

    public String getDirId() {
        return this.dirId;
    }

    public String getDirShowName() {
        return this.dirShowName;
    }

    public String getDownLink() {
        return this.downLink;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public Date getGmtCreate() {
        return this.gmtCreate;
    }

    public String getId() {
        return this.id;
    }

    public int getIndex() {
        return this.index;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public int getUrlLoadFailCount() {
        return this.urlLoadFailCount;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public void setDirShowName(String dirShowName) {
        this.dirShowName = dirShowName;
    }

    public void setDownLink(String downLink) {
        this.downLink = downLink;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrlLoadFailCount(int urlLoadFailCount) {
        this.urlLoadFailCount = urlLoadFailCount;
    }

    /**
     * Non-static, so an instance can only be made through an enclosing SearchImage. Its box uses
     * ints for left, width and height but a String for top, unlike Content, which uses floats for
     * all four.
     */
    class LocationInfo {
        private int height;
        private int left;
        private String top;
        private int width;

        public int getHeight() {
            return this.height;
        }

        public int getLeft() {
            return this.left;
        }

        public String getTop() {
            return this.top;
        }

        public int getWidth() {
            return this.width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * A text block with its box (left, top, width, height) as floats. It is static, so it
     * serialises without the SearchImage it came in.
     */
    public static class Content implements Serializable {
        /**
         * No unit or origin is fixed here. The four floats are stored and returned unchanged.
         */
        private float height;
        private float left;
        private String text;
        private float top;
        private float width;

        public float getHeight() {
            return this.height;
        }

        public float getLeft() {
            return this.left;
        }

        public String getText() {
            return this.text;
        }

        public float getTop() {
            return this.top;
        }

        public float getWidth() {
            return this.width;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public void setWidth(float width) {
            this.width = width;
        }
    }
}
