/*
 * Holds two layout strings for a mind map, default_layout and distribution_layout, through plain
 * getters and setters. Both stay null until set.
 */
package com.prinotra.alphanote.entity;

public class MindMapEntity {

    private String default_layout;
    private String distribution_layout;


    public String getDefault_layout() {
        return default_layout;
    }

    public String getDistribution_layout() {
        return distribution_layout;
    }

    public void setDefault_layout(String default_layout) {
        this.default_layout = default_layout;
    }

    public void setDistribution_layout(String distribution_layout) {
        this.distribution_layout = distribution_layout;
    }

}
