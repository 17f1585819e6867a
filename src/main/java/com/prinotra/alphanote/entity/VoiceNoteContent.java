/*
 * Holds a voice note's transcription result: a content string, an end time, a transfer message and
 * a list type of Content segments made of four strings. getContents derives its list by parsing
 * the content string with Gson as a JSON array of Content on each call, rather than returning the
 * list passed to setContents.
 */
package com.prinotra.alphanote.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 语音笔记转写
 */

public class VoiceNoteContent implements Serializable {

    private String content;
    private long endTime;
    private String transferMessage;
    private List<Content> contents;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTransferMessage() {
        return transferMessage;
    }

    public void setTransferMessage(String transferMessage) {
        this.transferMessage = transferMessage;
    }

    public List<Content> getContents() {
        // A new Gson is built on each call, and the TypeToken carries the generic List<Content>
        // type so Gson builds Content elements. A null content string yields null, and text that
        // is not valid JSON makes Gson throw.
        Gson gson = new GsonBuilder().create();
        List<Content> list = gson.fromJson(content, new TypeToken<List<Content>>() {
        }.getType());
        return list;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    /**
     * Content is a non-static inner class, so each instance belongs to an enclosing
     * VoiceNoteContent. Its field names must match the keys in the JSON held by content, because
     * Gson maps keys to fields by name.
     */
    public class Content {

        private String bg;//开始时间
        private String ed;//结束时间
        private String onebest;//转后后文字
        private String speaker;//说话人

        public String getBg() {
            return bg;
        }

        public String getEd() {
            return ed;
        }

        public String getOnebest() {
            return onebest;
        }

        public String getSpeaker() {
            return speaker;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setEd(String ed) {
            this.ed = ed;
        }

        public void setOnebest(String onebest) {
            this.onebest = onebest;
        }

        public void setSpeaker(String speaker) {
            this.speaker = speaker;
        }
    }

}
