/*
 * Video record fixed at construction; only path and duration are exposed through getters.
 */
package com.prinotra.alphanote.entity;

/**
 * A video of the media store; duration is in milliseconds.
 */
public class Video {

    private String path;
    private long dataAdded;
    private String displayName;
    /**
     * In milliseconds, so 90000 is a clip of 1 min 30 s.
     */
    private long duration;

    public Video(String path, long dataAdded, String displayName, long duration) {
        this.path = path;
        this.dataAdded = dataAdded;
        this.displayName = displayName;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
