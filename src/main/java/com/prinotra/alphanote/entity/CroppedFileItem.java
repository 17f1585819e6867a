/*
 * Extends FileItem with the state of a cropped image: the cropped file path, a FilterType, a list
 * of PointF polygon points, a processing flag and an int type. The class only stores these values;
 * it does not crop, filter or validate anything itself.
 */
package com.prinotra.alphanote.entity;

import android.graphics.PointF;

import java.io.Serializable;
import java.util.List;

public class CroppedFileItem extends FileItem implements Serializable {
    private String croppedImagePath;
    private FilterType filterType;//识别模式
    private List<PointF> polygonList;
    /**
     * Only a stored flag; nothing in this class sets or clears it automatically.
     */
    private boolean processing;
    private int type;

    public String getCroppedImagePath() {
        return croppedImagePath;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public List<PointF> getPolygonList() {
        return polygonList;
    }

    public int getType() {
        return type;
    }

    public boolean isProcessing() {
        return processing;
    }

    public void setCroppedImagePath(String croppedImagePath) {
        this.croppedImagePath = croppedImagePath;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public void setPolygonList(List<PointF> polygonList) {
        this.polygonList = polygonList;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public void setType(int type) {
        this.type = type;
    }
}
