/*
 * Mutable record of an original image's id, file name and path, with plain getters and setters.
 * Being Serializable, it can be put into a Bundle or an Intent extra as one value.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * The uncropped original of a scanned page: its file and the id of the page it belongs to.
 */
public class OriImage implements Serializable {
    private String id;
    private String name;
    private String path;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
