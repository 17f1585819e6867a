/*
 * Carries five strings for creating a comment: parentId, shareNoteId, userId, content and
 * replyUserId. Each is read and written as given, with no checks or constructor logic, so any
 * field never set stays null. Unlike Comment, it is not Serializable.
 */
package com.prinotra.alphanote.entity;

public class CommentRequest {
    private String parentId;
    private String shareNoteId;
    private String userId;
    private String content;
    private String replyUserId;

    public String getContent() {
        return content;
    }

    public String getParentId() {
        return parentId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getShareNoteId() {
        return shareNoteId;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setShareNoteId(String shareNoteId) {
        this.shareNoteId = shareNoteId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
