/*
 * Describes one filter choice: its FilterType, a thumbnail given either as a resource id or as a
 * URL string, an optional rendered Bitmap, and selected and filter flags.
 */
package com.prinotra.alphanote.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class FilterInfo implements Serializable {
    private FilterType filterType;

    private int resourceId;
    private String thumbUrl;
    /**
     * Null until setFilterBitmap is called, because neither constructor sets it.
     */
    private Bitmap filterBitmap;

    private boolean selected;
    private boolean filter;


    /**
     * Each constructor fills only one thumbnail source. This one leaves resourceId at 0 and the
     * other leaves thumbUrl null, so the unused source keeps its default.
     */
    public FilterInfo(FilterType filterType, String thumbUrl) {
        this.filterType = filterType;
        this.thumbUrl = thumbUrl;
    }

    public FilterInfo(FilterType filterType, int resourceId) {
        this.filterType = filterType;
        this.resourceId = resourceId;
    }

    public Bitmap getFilterBitmap() {
        return filterBitmap;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public boolean isFilter() {
        return filter;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }

    public void setFilterBitmap(Bitmap filterBitmap) {
        this.filterBitmap = filterBitmap;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
