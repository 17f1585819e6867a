/*
 * Serializable snapshot filled through setters: a thumbnail's bounds, its list position, the tap
 * time and the image URL; imageUrl alone has no getter.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * Where a thumbnail sat on screen when it was tapped, so the preview can grow out of it.
 */
public class ImageViewInfo implements Serializable {
    private int left;
    private int top;
    private int width;
    private int height;
    private int itemPosition;
    private long clickTime;
    private String imageUrl;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    /**
     * With left 40, top 200, width 120 and height 120, the thumbnail spans x 40 to 160 and y 200
     * to 320.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * A long, wide enough for an epoch-millisecond time.
     */
    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
