/*
 * Mutable bean for a comment that can carry its own replies. replyList nests further Comment
 * objects, so a thread forms a tree with no depth limit. Fields are set one by one and read back
 * unchanged, and nothing links parentId or replyUserId to the nested list. Because the class is
 * Serializable, Java serialization can write a whole tree, provided the List implementation
 * assigned is itself serializable.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Comment implements Serializable {
    private String content;
    /**
     * Date is mutable and both accessors pass the same instance, so changing a returned Date
     * changes this comment's time.
     */
    private Date crtTime;
    private String headUrl;
    private String id;
    /**
     * A boolean whose accessors are isMyLike and setMyLike. The similarly named isMyCreate below
     * is an int read through getIsMyCreate.
     */
    private boolean isMyLike;
    private int isMyCreate;
    private int likeNum;
    private String parentId;
    /**
     * Null until setReplyList is called. The setter keeps the caller's list reference, so later
     * changes to that list show through getReplyList.
     */
    private List<Comment> replyList;
    private String replyUserId;
    private String replyUserName;
    private String shareNoteId;
    private String title;
    private String userId;
    private String userName;

    public String getContent() {
        return content;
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

    public int getIsMyCreate() {
        return isMyCreate;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getParentId() {
        return parentId;
    }

    public List<Comment> getReplyList() {
        return replyList;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getShareNoteId() {
        return shareNoteId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isMyLike() {
        return isMyLike;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCrtTime(Date crtTime) {
        this.crtTime = crtTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMyCreate(int isMyCreate) {
        this.isMyCreate = isMyCreate;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMyLike(boolean myLike) {
        isMyLike = myLike;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplyList(List<Comment> replyList) {
        this.replyList = replyList;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setShareNoteId(String shareNoteId) {
        this.shareNoteId = shareNoteId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
