/*
 * Pairs an image name with its doodles string; both are stored as given and are null until set.
 */
package com.prinotra.alphanote.entity;

public class UpLoadImageEntity {
    private String doodles;
    private String name;
    public String getDoodles() {
        return doodles;
    }

    public String getName() {
        return name;
    }

    public void setDoodles(String doodles) {
        this.doodles = doodles;
    }

    public void setName(String name) {
        this.name = name;
    }

}
