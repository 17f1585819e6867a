/*
 * Holds one item as a plain bean on top of BaseEntity. It carries text content, picture URLs, an
 * optional question with its own author and time, nested attachment, comment, like and link lists,
 * and paging counters. Every getter hands back the stored reference and every setter replaces it,
 * with no copying, checking or derived state. Callers therefore share the very lists and arrays
 * the item holds.
 */
package com.prinotra.alphanote.entity;

import core.framework.entity.BaseEntity;

import java.util.ArrayList;
import java.util.Date;

public class SecretMomentItem extends BaseEntity {
    /**
     * All four lists start as null, not empty, until their setters run, so readers must check for
     * null before iterating.
     */
    private ArrayList<SecretMomentAttachment> attachmentList;
    private ArrayList<SecretMomentComment> commentList;
    private String content;
    private Date gmtCreate;
    private String headUrl;
    private String id;
    /**
     * isAnonym and isMyLike are int flags rather than booleans. The class defines no values for
     * them, and both default to 0.
     */
    private int isAnonym;
    private int isMyLike;
    private ArrayList<SecretMomentLike> likeList;
    private ArrayList<SecretMomentLink> linkList;
    /**
     * pageIndex, pageSize and total are paging values kept on the item itself. Nothing here ties
     * them to the sizes of the lists.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * picUrls is a plain array held by reference, kept apart from attachmentList.
     */
    private String[] picUrls;
    /**
     * The question fields form their own group, with a separate id, author and questionCrtTime.
     * They sit beside the item's own userId, userName and gmtCreate and are not derived from them.
     */
    private String question;
    private Date questionCrtTime;
    private String questionId;
    private String questionUserId;
    private String questionUserName;
    private int total;
    private int type;
    private String userId;
    private String userName;

    /**
     * Returns the live list, so adding to it changes this item. It returns null if the list was
     * never set.
     */
    public ArrayList<SecretMomentAttachment> getAttachmentList() {
        return this.attachmentList;
    }

    public ArrayList<SecretMomentComment> getCommentList() {
        return this.commentList;
    }

    public String getContent() {
        return this.content;
    }

    public Date getGmtCreate() {
        return this.gmtCreate;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getId() {
        return this.id;
    }

    public int getIsAnonym() {
        return this.isAnonym;
    }

    public int getIsMyLike() {
        return this.isMyLike;
    }

    public ArrayList<SecretMomentLike> getLikeList() {
        return this.likeList;
    }

    public ArrayList<SecretMomentLink> getLinkList() {
        return this.linkList;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * Returns the same array that was set, so writing to its elements changes this item.
     */
    public String[] getPicUrls() {
        return this.picUrls;
    }

    public String getQuestion() {
        return this.question;
    }

    public Date getQuestionCrtTime() {
        return this.questionCrtTime;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public String getQuestionUserId() {
        return this.questionUserId;
    }

    public String getQuestionUserName() {
        return this.questionUserName;
    }

    public int getTotal() {
        return this.total;
    }

    public int getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Stores the caller's list by reference and accepts null. Later changes the caller makes to
     * that list show up here as well.
     */
    public void setAttachmentList(ArrayList<SecretMomentAttachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setCommentList(ArrayList<SecretMomentComment> commentList) {
        this.commentList = commentList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAnonym(int isAnonym) {
        this.isAnonym = isAnonym;
    }

    public void setIsMyLike(int isMyLike) {
        this.isMyLike = isMyLike;
    }

    public void setLikeList(ArrayList<SecretMomentLike> likeList) {
        this.likeList = likeList;
    }

    public void setLinkList(ArrayList<SecretMomentLink> linkList) {
        this.linkList = linkList;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPicUrls(String[] picUrls) {
        this.picUrls = picUrls;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionCrtTime(Date questionCrtTime) {
        this.questionCrtTime = questionCrtTime;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionUserId(String questionUserId) {
        this.questionUserId = questionUserId;
    }

    public void setQuestionUserName(String questionUserName) {
        this.questionUserName = questionUserName;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * type is stored as any int; no constants for it are defined in this class.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
