/*
 * Track entry with settable id and name; musicUrl has only a getter, so it stays null unless the
 * field is filled.
 */
package com.prinotra.alphanote.entity;

/**
 * A background music track for articles; id -1 stands for "no music".
 */
public class Music {
    private int id;
    private String musicName;
    private String musicUrl;

    public int getId() {
        return id;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    /** The picker shows an item by its toString. */
    @Override
    public String toString() {
        // Returns null when no name was set.
        return musicName;
    }
}
