/*
 * Serializable project record whose id and name are only read here. The selected flag is the one
 * mutable field, toggled to mark the chosen row.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * A matter (project) the tasks belong to; selected marks the one picked in the list.
 */
public class ProjectEntity implements Serializable {
    private String id;
    private String name;
    /**
     * Defaults to false, so a newly built entity starts unselected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
