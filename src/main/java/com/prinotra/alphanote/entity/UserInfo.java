/*
 * Holds one user's profile and session data as plain mutable fields: identity and contact strings,
 * office and group, three int flags, a set of tags, and an access token and a refresh token, each
 * with a start time and an expiry time. Every field has exactly one getter and one setter that
 * read or assign it directly, with no validation, copying or derived values. The object therefore
 * holds whatever the caller last set, with unset references left null and unset numbers left 0.
 */
package com.prinotra.alphanote.entity;

import java.util.Set;

public class UserInfo {

    private String calendarPKid;
    private String group;
    private String href;
    /**
     * isAddCommunity, isCrtCommunity and isVIP are ints, not booleans, so any integer a caller
     * sets is kept as given; nothing in this class limits them to 0 and 1.
     */
    private int isAddCommunity;
    private int isCrtCommunity;
    private int isVIP;
    /**
     * The set is held by reference: setJpushTags stores the caller's set object itself and
     * getJpushTags hands that same object back, so changes made through either side show up here.
     */
    private Set<String> jpushTags;
    private String mail;
    private String name;
    private String officeId;
    private String officename;
    private String phone;
    private String photo;
    private String pic;
    /**
     * The class never compares a start time with its expiry time, so any pair of longs is
     * accepted, including an expiry earlier than its start.
     */
    private String refreshToken;
    private long refreshTokenExpireTime;
    private long refreshTokenStartTime;
    private String token;
    private long tokenExpireTime;
    private long tokenStartTime;
    private String userId;

    public String getCalendarPKid() {
        return calendarPKid;
    }

    public String getGroup() {
        return group;
    }

    public String getHref() {
        return href;
    }

    public int getIsAddCommunity() {
        return isAddCommunity;
    }

    public int getIsCrtCommunity() {
        return isCrtCommunity;
    }

    public int getIsVIP() {
        return isVIP;
    }

    public Set<String> getJpushTags() {
        return jpushTags;
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public String getOfficeId() {
        return officeId;
    }

    public String getOfficename() {
        return officename;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPic() {
        return pic;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getRefreshTokenExpireTime() {
        return refreshTokenExpireTime;
    }

    public long getRefreshTokenStartTime() {
        return refreshTokenStartTime;
    }

    public String getToken() {
        return token;
    }

    public long getTokenExpireTime() {
        return tokenExpireTime;
    }

    public long getTokenStartTime() {
        return tokenStartTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCalendarPKid(String calendarPKid) {
        this.calendarPKid = calendarPKid;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setIsAddCommunity(int isAddCommunity) {
        this.isAddCommunity = isAddCommunity;
    }

    public void setIsCrtCommunity(int isCrtCommunity) {
        this.isCrtCommunity = isCrtCommunity;
    }

    public void setIsVIP(int isVIP) {
        this.isVIP = isVIP;
    }

    public void setJpushTags(Set<String> jpushTags) {
        this.jpushTags = jpushTags;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public void setOfficename(String officename) {
        this.officename = officename;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenExpireTime(long refreshTokenExpireTime) {
        this.refreshTokenExpireTime = refreshTokenExpireTime;
    }

    public void setRefreshTokenStartTime(long refreshTokenStartTime) {
        this.refreshTokenStartTime = refreshTokenStartTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenExpireTime(long tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime;
    }

    public void setTokenStartTime(long tokenStartTime) {
        this.tokenStartTime = tokenStartTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
