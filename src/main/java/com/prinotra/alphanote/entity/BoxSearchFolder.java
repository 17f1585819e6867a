/*
 * Holds a folder's full path, name, repository name, size and last-modified value, each with a
 * getter and setter and no validation. All fields stay null or zero until set.
 */
package com.prinotra.alphanote.entity;

public class BoxSearchFolder {
    private String fullpath;
    private String name;
    /**
     * A long here, unlike the string last_modified in BoxRepo; this class does not fix its unit.
     */
    private long last_modified;
    private long size;
    private String repo_name;

    public String getFullpath() {
        return fullpath;
    }

    public long getLast_modified() {
        return last_modified;
    }

    public String getName() {
        return name;
    }

    public String getRepo_name() {
        return repo_name;
    }

    public long getSize() {
        return size;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public void setLast_modified(long last_modified) {
        this.last_modified = last_modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepo_name(String repo_name) {
        this.repo_name = repo_name;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
