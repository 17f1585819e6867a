package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * Serializable bean describing a community: cover image URL, creator id and name, creation time,
 * id, intro, name and an isMoment value. Every field is a String or an int, so Java serialization
 * of a Community needs no other serializable types. The accessors store and return values exactly
 * as given.
 */
public class Community implements Serializable {
    private String coverImgUrl;
    private String createUserId;
    private String createUserName;
    /**
     * Kept as a String rather than a Date or long, so its format is whatever the supplier of the
     * value used.
     */
    private String gmtCreate;
    private String id;
    private String intro;
    /**
     * An int, not a boolean. Any value is accepted, and the class gives no meaning to particular
     * numbers.
     */
    private int isMoment;
    private String name;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsMoment() {
        return isMoment;
    }

    public String getName() {
        return name;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsMoment(int isMoment) {
        this.isMoment = isMoment;
    }

    public void setName(String name) {
        this.name = name;
    }
}
