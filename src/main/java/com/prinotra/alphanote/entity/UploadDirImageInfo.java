/*
 * Read-only answer record for one image of an uploaded folder. It holds an id and a path, plus an
 * oriId and an oriPath, all as strings returned by the server.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * An image of an uploaded scan folder as the server answers it: the ids and remote paths it gave
 * the image sent under name.
 */
public class UploadDirImageInfo implements Serializable {
    private String id;
    /**
     * This is the key for matching the answer back to the local image that was sent.
     */
    private String name;
    private String oriId;
    private String path;
    private String oriPath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriId() {
        return oriId;
    }

    public String getPath() {
        return path;
    }

    public String getOriPath() {
        return oriPath;
    }
}
