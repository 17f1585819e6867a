/*
 * Picker image record built either from path, time and name or from path and a preset selection;
 * only path and the selection flag are read back.
 */
package com.prinotra.alphanote.entity;

/**
 * An image of the media store or one picked for a post; time is the store's date added.
 */
public class Image {

    private String path;
    private long time;
    private String name;
    private boolean isSelected;

    public Image(String path, long time, String name) {
        this.path = path;
        this.time = time;
        this.name = name;
    }

    /**
     * Leaves time at 0 and name null.
     */
    public Image(String path, boolean isSelected) {
        this.path = path;
        this.isSelected = isSelected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
