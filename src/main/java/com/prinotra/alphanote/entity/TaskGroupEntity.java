/*
 * Serializable task-group record. Id, name and task count are read-only here, and selected is the
 * only field the UI changes, to mark the picked group.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * A task group (flow) of a matter; selected marks the one picked in the list.
 */
public class TaskGroupEntity implements Serializable {
    private String id;
    private String name;
    /**
     * Zero when the source did not fill it in.
     */
    private int taskCount;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
