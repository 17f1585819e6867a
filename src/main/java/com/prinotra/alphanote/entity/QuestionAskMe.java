/*
 * Serializable record of a question put to a user: the question text and its creation time, plus
 * the asker's id, name, avatar URL, office name and VIP flag. It has only getters and setters, so
 * any meaning of its values comes from the code that fills it.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;
import java.util.Date;

public class QuestionAskMe implements Serializable {
    private Date gmtCreate;
    private String id;
    /**
     * Kept as an int, not a boolean, unlike the flag in QuestionContent. Its getter and setter
     * pass the number through unchanged.
     */
    private int isAnonym;
    private boolean isVip;
    private String officeName;
    private String question;
    private String questionUserHeadUrl;
    private String questionUserId;
    private String questionUserName;

    public Date getGmtCreate() {
        return this.gmtCreate;
    }

    public String getId() {
        return this.id;
    }

    public int getIsAnonym() {
        return this.isAnonym;
    }

    public String getOfficeName() {
        return this.officeName;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getQuestionUserHeadUrl() {
        return this.questionUserHeadUrl;
    }

    public String getQuestionUserId() {
        return this.questionUserId;
    }

    public String getQuestionUserName() {
        return this.questionUserName;
    }

    /**
     * The boolean field isVip is read through isVip and written through setVip, not getIsVip.
     */
    public boolean isVip() {
        return this.isVip;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAnonym(int isAnonym) {
        this.isAnonym = isAnonym;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionUserHeadUrl(String questionUserHeadUrl) {
        this.questionUserHeadUrl = questionUserHeadUrl;
    }

    public void setQuestionUserId(String questionUserId) {
        this.questionUserId = questionUserId;
    }

    public void setQuestionUserName(String questionUserName) {
        this.questionUserName = questionUserName;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }
}
