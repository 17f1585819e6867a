/*
 * Carries one like as five strings: the liking user (userId, userName, headUrl), the like's id and
 * crtTime. It can pass between Android components as either Serializable or Parcelable. The parcel
 * path writes the strings in a fixed order, and CREATOR reads them back in that same order into a
 * fresh no-arg instance.
 */
package com.prinotra.alphanote.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SecretMomentLike implements Serializable, Parcelable {

    private String crtTime;
    private String headUrl;
    private String id;
    private String userName;
    private String userId;

    /**
     * CREATOR needs this constructor, since it fills each field through the setters afterwards.
     */
    public SecretMomentLike() {
    }

    public String getCrtTime() {
        return this.crtTime;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(crtTime);
        dest.writeString(headUrl);
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(userId);
    }

    /**
     * Android finds this field by name to rebuild instances from a parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<SecretMomentLike> CREATOR = new Creator<SecretMomentLike>() {
        @Override
        public SecretMomentLike createFromParcel(Parcel in) {
            SecretMomentLike info = new SecretMomentLike();
            info.setCrtTime(in.readString());
            info.setHeadUrl(in.readString());
            info.setId(in.readString());
            info.setUserName(in.readString());
            info.setUserId(in.readString());
            return info;
        }

        @Override
        public SecretMomentLike[] newArray(int size) {
            return new SecretMomentLike[size];
        }
    };

    /**
     * Sets only the three user fields and leaves crtTime and id null.
     */
    public SecretMomentLike(String headUrl, String userName ,String userId) {
        this.headUrl = headUrl;
        this.userName = userName;
        this.userId = userId;
    }
}
