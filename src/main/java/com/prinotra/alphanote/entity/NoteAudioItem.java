/*
 * Represents a voice note: its ids, audio URL, title, digest, timing values and a list of
 * ContentBean entries. Each entry holds a date string, a piece of text, a mark flag and a cell
 * height.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

public class NoteAudioItem {

    /**
     * endTime and voiceDuration are longs with no unit fixed here; both read 0 until set.
     */
    private long endTime;
    private String id;
    private String noteId;
    private long voiceDuration;
    private String voiceUrl;
    private String title;
    private String digest;
    /**
     * Null until setContent is called. The getter hands back the same list, so edits to it change
     * this item.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public String getDigest() {
        return digest;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getTitle() {
        return title;
    }

    public long getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    /**
     * Static nested, so it can be created without a NoteAudioItem instance. Each field is
     * independent and defaults to null, 0 or false.
     */
    public static class ContentBean {
        private String dateStr;
        private int cellHeight;
        private boolean isMarked;
        private String text;

        public int getCellHeight() {
            return cellHeight;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getText() {
            return text;
        }

        public boolean isMarked() {
            return isMarked;
        }

        public void setCellHeight(int cellHeight) {
            this.cellHeight = cellHeight;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        /**
         * Writes isMarked; the matching getter is isMarked(), not getIsMarked().
         */
        public void setMarked(boolean marked) {
            isMarked = marked;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
