/*
 * Serializable data holder for one answerer: user id, name, avatar URL, office name and an answer
 * count. It has only getters and setters with no checks, so answerNum is 0 on a new instance and
 * can be set to any int, including a negative one.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

public class SecretAnswer implements Serializable {
    private int answerNum;
    private String headUrl;
    private String officeName;
    private String userId;
    private String userName;

    public int getAnswerNum() {
        return this.answerNum;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getOfficeName() {
        return this.officeName;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
