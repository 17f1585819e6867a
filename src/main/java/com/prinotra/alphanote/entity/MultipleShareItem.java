/*
 * Immutable pair of a label and an icon resource id, both fixed at construction.
 */
package com.prinotra.alphanote.entity;

/**
 * One entry of the share dialogs: its name and the icon shown above it.
 */
public class MultipleShareItem {
    private String name;

    /**
     * A drawable resource id; 0 is never a valid resource id.
     */
    private int imageResource;

    public MultipleShareItem(String name, int imageResource) {
        this.name = name;
        this.imageResource = imageResource;
    }

    public String getName() {
        return name;
    }

    public int getImageResource() {
        return imageResource;
    }
}
