/*
 * Describes one entry in a folder listing with id, name, permission, a type string and a long
 * modification time; the class itself does not tell folders from files.
 */
package com.prinotra.alphanote.entity;

import com.google.gson.annotations.SerializedName;

public class BoxFolderOrFile {
    private String id;
    private String name;
    /**
     * Filled from JSON key mtime or lastModified, so either reply shape sets the same field.
     */
    @SerializedName(value = "mtime", alternate = "lastModified")
    private long mtime;
    private String permission;
    private String type;

    public String getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setType(String type) {
        this.type = type;
    }
}
