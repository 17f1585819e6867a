/*
 * Holds one article record for display: ids and author data, cover and head image URLs, counters
 * for comments, likes and reads, flags, an access type and two Date values, plus a local draft
 * flag. All members are plain getters and setters with no checks.
 */
package com.prinotra.alphanote.entity;

import java.util.Date;

public class Article {

    private int commentNum;
    private String coverImgUrl;
    private Date crtTime;
    private String headUrl;
    private String userId;
    private String id;
    /**
     * isCull and isDefault are ints, not booleans, so they may hold values other than 0 and 1; the
     * class does not limit them.
     */
    private int isCull;
    private int isDefault;
    /**
     * isMyLike and isVIP are kept as strings; nothing here parses them into booleans.
     */
    private String isMyLike;
    private String isVIP;
    private int likeNum;
    private int readNum;
    private String title;
    private Date updTime;
    private String userName;
    /**
     * visitType is an int code; ArticleContent defines 1, 2 and 3 for public, password and private
     * access, but nothing here links to or checks them.
     */
    private int visitType;
    /**
     * Starts false; its accessors are isDraft() and setDraft(), without the Is prefix the other
     * flag accessors keep.
     */
    private boolean isDraft = false;

    public int getCommentNum() {
        return commentNum;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public Date getCrtTime() {
        return crtTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public int getIsCull() {
        return isCull;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getIsMyLike() {
        return isMyLike;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getTitle() {
        return title;
    }

    public Date getUpdTime() {
        return updTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getVisitType() {
        return visitType;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setCrtTime(Date crtTime) {
        this.crtTime = crtTime;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCull(int isCull) {
        this.isCull = isCull;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsMyLike(String isMyLike) {
        this.isMyLike = isMyLike;
    }

    public void setIsVIP(String isVIP) {
        this.isVIP = isVIP;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdTime(Date updTime) {
        this.updTime = updTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }
}
