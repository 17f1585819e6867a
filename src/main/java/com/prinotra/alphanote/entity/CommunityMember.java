/*
 * Stores one member's avatar URL, name, user id, office name and gmtCreate, plus two boolean
 * flags, isDeleteState and isSelectToDelete. The only constructor takes the avatar URL, name and
 * user id. gmtCreate and officeName stay null until their setters run.
 */
package com.prinotra.alphanote.entity;

public class CommunityMember {
    private String gmtCreate;
    private String headUrl;
    private String officeName;
    private String userId;
    private String userName;
    /**
     * The two flags are independent: setting isSelectToDelete neither requires nor changes
     * isDeleteState.
     */
    private boolean isDeleteState;
    private boolean isSelectToDelete;

    /**
     * Both flags are cleared explicitly here, matching the default false of boolean fields, so
     * every new member starts unselected.
     */
    public CommunityMember(String headUrl, String userName, String userId) {
        this.isSelectToDelete = false;
        this.isDeleteState = false;
        this.headUrl = headUrl;
        this.userName = userName;
        this.userId = userId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDeleteState() {
        return isDeleteState;
    }

    public boolean isSelectToDelete() {
        return isSelectToDelete;
    }

    public void setDeleteState(boolean deleteState) {
        isDeleteState = deleteState;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setSelectToDelete(boolean selectToDelete) {
        isSelectToDelete = selectToDelete;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
