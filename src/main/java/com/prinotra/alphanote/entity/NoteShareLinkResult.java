/*
 * Holds a share link for a note: its URL, the note id, a user id and a visit type.
 */
package com.prinotra.alphanote.entity;

public class NoteShareLinkResult {
    public static final int NOTE_SHARE_LINK_TYPE_PUBLICK_READ = 1;
    public static final int NOTE_SHARE_LINK_TYPE_PRIVATE = 2;

    private String linkUrl;
    private String noteId;
    private String userId;
    /**
     * The constants above give 1 and 2 as visitType values. An unset visitType reads 0, which
     * matches neither.
     */
    private int visitType;


    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getUserId() {
        return userId;
    }

    public int getVisitType() {
        return visitType;
    }


    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }
}
