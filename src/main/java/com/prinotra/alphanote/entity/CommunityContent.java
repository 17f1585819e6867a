/*
 * Holds a community's details together with its members. It has the descriptive fields of
 * Community, minus creator id and isMoment, plus a memberList of CommunityMember. It is not
 * Serializable and has no logic beyond getters and setters.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

public class CommunityContent {
    private String coverImgUrl;
    private String createUserName;
    private String gmtCreate;
    private String id;
    private String intro;
    /**
     * Null until set. setMemberList keeps the given reference, so adding or removing members
     * through either the caller's list or getMemberList changes what this object holds.
     */
    private List<CommunityMember> memberList;
    private String name;

    public String getCoverImgUrl() {
        return coverImgUrl;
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

    public List<CommunityMember> getMemberList() {
        return memberList;
    }

    public String getName() {
        return name;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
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

    public void setMemberList(List<CommunityMember> memberList) {
        this.memberList = memberList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
