/*
 * Picker folder that groups images under a name with a selection flag; images come whole through
 * the second constructor or one at a time through addImage.
 */
package com.prinotra.alphanote.entity;

import java.util.ArrayList;

/**
 * 功能：每一个图片文件夹的实体类
 */
public class Folder {

    private String name;
    /**
     * Made on first addImage when the folder was built by name alone.
     */
    private ArrayList<Image> images;
    private boolean isSelected;

    public Folder(String name) {
        this.name = name;
    }

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        // The caller's list is kept, so later addImage calls append to that same list.
        this.images = images;
    }

    public void addImage(Image image) {
        // Also covers a null list given to the second constructor.
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(image);
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
