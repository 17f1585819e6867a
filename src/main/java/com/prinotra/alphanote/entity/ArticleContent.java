/*
 * Holds the editable content of a work: a list of content items, cover image URL and a local cover
 * path, title, password, visit type and music selection. It implements Serializable so the whole
 * object can be passed in serialized form.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 绘本创作作品内容
 */
public class ArticleContent implements Serializable {

    /**
     * Codes for visitType: 1 public, 2 password-protected, 3 private. setVisitType does not check
     * that a value is one of them.
     */
    public static int VISIT_TYPE_PUBLIC = 1;
    public static int VISIT_TYPE_PASSWORD = 2;
    public static int VISIT_TYPE_PRIVATE = 3;

    /**
     * Serializing this object also serializes the list, so every Content element must be
     * serializable or the write fails with NotSerializableException.
     */
    private ArrayList<Content> content;
    private String coverImgUrl;
    private String id;
    private String localCoverImgUrl;
    private String password;
    private String title;
    private int visitType;
    private int musicId;
    private String musicName;

    public ArrayList<Content> getContent() {
        return content;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getLocalCoverImgUrl() {
        return localCoverImgUrl;
    }

    public String getPassword() {
        return password;
    }

    public String getTitle() {
        return title;
    }

    public int getVisitType() {
        return visitType;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalCoverImgUrl(String localCoverImgUrl) {
        this.localCoverImgUrl = localCoverImgUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }
}
