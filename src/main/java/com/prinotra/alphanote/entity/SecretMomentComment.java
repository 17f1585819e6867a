/*
 * A comment on a moment: who wrote it, whom it replies to, its text, the moment and community it
 * belongs to, and a VIP flag. The class is both Serializable and Parcelable. On the Parcelable
 * side, writeToParcel writes nine strings and then one byte, and CREATOR reads them back in the
 * same order through the setters. A new field must be added to both sides in the same position, or
 * every later read picks up the wrong value.
 */
package com.prinotra.alphanote.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SecretMomentComment implements Serializable, Parcelable {
    private String comment;
    private String communityId;
    private String headUrl;
    private String id;
    private boolean isVip;
    private String momentId;
    private String toUserId;
    private String toUserName;
    private String userId;
    private String userName;

    public int describeContents() {
        return 0;
    }

    public String getComment() {
        return this.comment;
    }

    public String getCommunityId() {
        return this.communityId;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getMomentId() {
        return this.momentId;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public String getToUserName() {
        return this.toUserName;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * The order is id, comment, headUrl, toUserId, toUserName, userId, userName, momentId,
     * communityId, then isVip as one byte. A Parcel carries no field names, so this order is the
     * only link to createFromParcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.comment);
        parcel.writeString(this.headUrl);
        parcel.writeString(this.toUserId);
        parcel.writeString(this.toUserName);
        parcel.writeString(this.userId);
        parcel.writeString(this.userName);
        parcel.writeString(this.momentId);
        parcel.writeString(this.communityId);
        // true is written as 1 and false as 0.
        parcel.writeByte((byte) (this.isVip ? 1 : 0));
    }

    public static final Creator<SecretMomentComment> CREATOR = new Creator<SecretMomentComment>() {
        // Starts from the public no-argument constructor and fills the instance through setters,
        // so no Parcel constructor is needed.
        public SecretMomentComment createFromParcel(Parcel parcel) {
            SecretMomentComment secretMomentComment = new SecretMomentComment();
            secretMomentComment.setId(parcel.readString());
            secretMomentComment.setComment(parcel.readString());
            secretMomentComment.setHeadUrl(parcel.readString());
            secretMomentComment.setToUserId(parcel.readString());
            secretMomentComment.setToUserName(parcel.readString());
            secretMomentComment.setUserId(parcel.readString());
            secretMomentComment.setUserName(parcel.readString());
            secretMomentComment.setMomentId(parcel.readString());
            secretMomentComment.setCommunityId(parcel.readString());
            // Any byte other than 0 reads as true. A written 1 gives true and a written 0 gives
            // false.
            boolean vip = true;
            if (parcel.readByte() == (byte) 0) {
                vip = false;
            }
            secretMomentComment.setVip(vip);
            return secretMomentComment;
        }

        // Typed-array factory that the Creator interface requires.
        public SecretMomentComment[] newArray(int size) {
            return new SecretMomentComment[size];
        }
    };
}
