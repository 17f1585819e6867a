/*
 * Serializable template entry; id, name and background image have only getters, and trs is the one
 * field the app changes.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * One template of a template group; trs marks the one chosen.
 */
public class AtriChildEntity implements Serializable {

    private String id;
    private String name;
    private String backgroundImage;
    private boolean trs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public boolean isTrs() {
        return trs;
    }

    /**
     * Setting trs on one entry leaves the others as they were.
     */
    public void setTrs(boolean trs) {
        this.trs = trs;
    }
}
