/*
 * Serializable holder for a subset of a search image's data: file name, path, URL load failure
 * count and the recognised text blocks.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A lighter version of SearchImage for passing between screens.
 */
public class SearchImageContent implements Serializable {
    /**
     * The elements are SearchImage.Content, which is Serializable. Serialising this object
     * therefore also needs the list implementation itself to be serializable.
     */
    private List<SearchImage.Content> contentList;
    private String fileName;
    private String path;
    private int urlLoadFailCount;

    public List<SearchImage.Content> getContentList() {
        return this.contentList;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getPath() {
        return this.path;
    }

    public int getUrlLoadFailCount() {
        return this.urlLoadFailCount;
    }

    public void setContentList(List<SearchImage.Content> contentList) {
        this.contentList = contentList;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrlLoadFailCount(int urlLoadFailCount) {
        this.urlLoadFailCount = urlLoadFailCount;
    }
}
