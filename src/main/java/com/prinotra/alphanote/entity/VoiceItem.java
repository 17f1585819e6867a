/*
 * Represents a voice record as a ListItem, with an id, title, voice URL, digest and update time,
 * each read and written through a plain getter and setter. Unlike VoiceInfo, which keeps updTime
 * as a string, this class keeps it as a long.
 */
package com.prinotra.alphanote.entity;

import common.list.entity.ListItem;

public class VoiceItem extends ListItem {

    private String id;
    private String title;
    private String voiceUrl;
    private String digest;
    private long updTime;

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public long getUpdTime() {
        return updTime;
    }

    public void setUpdTime(long updTime) {
        this.updTime = updTime;
    }
}
