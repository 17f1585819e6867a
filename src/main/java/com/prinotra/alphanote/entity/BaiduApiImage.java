/*
 * Holds a single image string field with a getter and setter.
 */
package com.prinotra.alphanote.entity;

public class BaiduApiImage {
    String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
