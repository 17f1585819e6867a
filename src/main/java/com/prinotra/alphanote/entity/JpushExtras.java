/*
 * Carries the id fields that come with a push message, plus its service type. The service type is
 * kept as a raw String and turned into a PushType only when read.
 */
package com.prinotra.alphanote.entity;

import com.prinotra.alphanote.base.PushType;

public class JpushExtras {

    private String communityId;
    private String createUserId;
    private String momentId;
    private String noteId;
    private String serviceType;
    private String shareNoteId;
    private String voiceNoteId;

    public String getCommunityId() {
        return communityId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getMomentId() {
        return momentId;
    }

    public String getNoteId() {
        return noteId;
    }

    /**
     * PushType.fromValue runs on every call rather than once, so a later setServiceType shows up
     * on the next read. The getter returns a PushType while the setter takes the raw String.
     */
    public PushType getServiceType() {
        return PushType.fromValue(serviceType);
    }

    public String getShareNoteId() {
        return shareNoteId;
    }

    public String getVoiceNoteId() {
        return voiceNoteId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShareNoteId(String shareNoteId) {
        this.shareNoteId = shareNoteId;
    }

    public void setVoiceNoteId(String voiceNoteId) {
        this.voiceNoteId = voiceNoteId;
    }
}
