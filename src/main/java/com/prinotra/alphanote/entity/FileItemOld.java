/*
 * Holds an image entry with its path, an optional cropped-copy path, a list of polygon points and
 * several flags, all as plain fields behind getters and setters with no logic.
 */
package com.prinotra.alphanote.entity;

import android.graphics.PointF;

import java.io.Serializable;
import java.util.List;

public class FileItemOld implements Serializable {

    private String name;
    private String path;
    private int type;
    private String croppedImagePath;
    /**
     * The list is stored and returned as the same reference, so changing the returned list changes
     * this item's polygon. It stays null until setPolygonList is called.
     */
    private List<PointF> polygonList;
    private boolean originalImage;
    /**
     * Starts false, and cropped, originalImage and type likewise start at false, false and 0
     * unless set.
     */
    private boolean isSelect = false;
    private boolean cropped;

    public String getCroppedImagePath() {
        return croppedImagePath;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public List<PointF> getPolygonList() {
        return polygonList;
    }

    public int getType() {
        return type;
    }

    public boolean isCropped() {
        return cropped;
    }

    public boolean isOriginalImage() {
        return originalImage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public void setCroppedImagePath(String croppedImagePath) {
        this.croppedImagePath = croppedImagePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalImage(boolean originalImage) {
        this.originalImage = originalImage;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPolygonList(List<PointF> polygonList) {
        this.polygonList = polygonList;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }
}
