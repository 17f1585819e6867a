/*
 * Pairs a label's text with a state that starts as NOTE_LABEL_STATE_NORMAL (0).
 */
package com.prinotra.alphanote.entity;

public class NoteLabel {
    public static final int NOTE_LABEL_STATE_NORMAL = 0;
    public static final int NOTE_LABEL_STATE_DELETE = 1;

    private String labelContent;
    private int state = NOTE_LABEL_STATE_NORMAL;

    public String getLabelContent() {
        return labelContent;
    }

    public int getState() {
        return state;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    /**
     * Stores any int; nothing limits it to the two constants.
     */
    public void setState(int state) {
        this.state = state;
    }
}
