/*
 * Holds one note: its id, author, title, several text forms, modification time strings, device and
 * validity codes, and lists of image, label and voice strings. Every member declared here is a
 * plain getter or setter with no checks or derived values.
 */
package com.prinotra.alphanote.entity;

import core.framework.entity.BaseEntity;

import java.util.List;

public class NoteItem extends BaseEntity {

    /**
     * abstractText, pureText and content are three separate strings, and setting one never updates
     * the others.
     */
    private String abstractText;
    private String author;
    private int deviceType;
    /**
     * gmtModified and modifyTimeStr are both strings stored independently, so nothing keeps them
     * in step.
     */
    private String gmtModified;
    private String id;
    /**
     * isValid is an int, not a boolean, so any value can be stored; it reads 0 until set.
     */
    private int isValid;
    private String modifyTimeStr;
    private String pureText;
    private String content;
    private String title;
    /**
     * The three lists are stored and returned by reference, so changes made through a returned
     * list show up in this item. All are null until set.
     */
    private List<String> displayImageList;
    private List<String> labelList;
    private List<String> voiceList;
    /**
     * noteLabelList is an array held apart from labelList, and the two are never synced.
     */
    private String[] noteLabelList;

    public String getAbstractText() {
        return abstractText;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public List<String> getDisplayImageList() {
        return displayImageList;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getId() {
        return id;
    }

    public int getIsValid() {
        return isValid;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public String getModifyTimeStr() {
        return modifyTimeStr;
    }

    public String[] getNoteLabelList() {
        return noteLabelList;
    }

    public String getPureText() {
        return pureText;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getVoiceList() {
        return voiceList;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisplayImageList(List<String> displayImageList) {
        this.displayImageList = displayImageList;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        this.modifyTimeStr = modifyTimeStr;
    }

    public void setNoteLabelList(String[] noteLabelList) {
        this.noteLabelList = noteLabelList;
    }

    public void setPureText(String pureText) {
        this.pureText = pureText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoiceList(List<String> voiceList) {
        this.voiceList = voiceList;
    }
}
