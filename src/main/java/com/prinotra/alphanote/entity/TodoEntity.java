/*
 * Serializable to-do line whose text and tick state are edited in place through setters.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * One to-do line of a note: its text and whether it is ticked.
 */
public class TodoEntity implements Serializable {

    private String content;
    /**
     * False by default, so a new line starts unticked.
     */
    private boolean checked;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
