/*
 * Holds one task as a flat bean. It carries ids and names for the task, its group and its parent,
 * along with counters, several long times, a description, a readUserIds string, an int type and
 * three boolean flags. Nothing is computed, and related counters are stored separately with no
 * code here keeping them consistent.
 */
package com.prinotra.alphanote.entity;

public class TaskEntity {
    private long assignTime;
    private int attachmentCount;
    /**
     * attentioned is an int, not a boolean, and the class defines no values for it.
     */
    private int attentioned;
    private int commentCount;
    /**
     * assignTime, createTime, dueTime, updateTime and timingSum are raw longs that default to 0.
     * No unit is fixed for them here.
     */
    private long createTime;
    private String description;
    /**
     * doneItemCount and itemCount are independent fields. For example, setting itemCount to 5 does
     * not cap doneItemCount, which can still be set to 7.
     */
    private int doneItemCount;
    private long dueTime;
    private String groupId;
    private String groupName;
    private int groupTaskCount;
    private String id;
    private int itemCount;
    /**
     * matterId stands apart from id, groupId and parentId; the class uses none of them to look
     * anything up.
     */
    private String matterId;
    private String name;
    private String parentId;
    private String parentName;
    /**
     * readUserIds is a single string, not a list, and this class does not split or parse it.
     */
    private String readUserIds;
    /**
     * state, isTiming and valid all default to false until their setters run.
     */
    private boolean state;
    /**
     * The field isTiming is read through isTiming() and written through setTiming(), so bean-style
     * tools see a property named timing, not isTiming. Renaming either method changes that
     * property name.
     */
    private boolean isTiming;
    private long timingSum;
    private int type;
    private long updateTime;
    private boolean valid;


    public long getAssignTime() {
        return this.assignTime;
    }

    public int getAttachmentCount() {
        return this.attachmentCount;
    }

    public int getAttentioned() {
        return this.attentioned;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDoneItemCount() {
        return this.doneItemCount;
    }

    public long getDueTime() {
        return this.dueTime;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public int getGroupTaskCount() {
        return this.groupTaskCount;
    }

    public String getId() {
        return this.id;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public String getMatterId() {
        return this.matterId;
    }

    public String getName() {
        return this.name;
    }

    public String getParentId() {
        return this.parentId;
    }

    public String getParentName() {
        return this.parentName;
    }

    public String getReadUserIds() {
        return this.readUserIds;
    }

    public long getTimingSum() {
        return this.timingSum;
    }

    public int getType() {
        return this.type;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public boolean isState() {
        return this.state;
    }

    public boolean isTiming() {
        return this.isTiming;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setAssignTime(long assignTime) {
        this.assignTime = assignTime;
    }

    public void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public void setAttentioned(int attentioned) {
        this.attentioned = attentioned;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoneItemCount(int doneItemCount) {
        this.doneItemCount = doneItemCount;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupTaskCount(int groupTaskCount) {
        this.groupTaskCount = groupTaskCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setReadUserIds(String readUserIds) {
        this.readUserIds = readUserIds;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Omits this. because the parameter is named timing, which does not shadow the field isTiming.
     */
    public void setTiming(boolean timing) {
        isTiming = timing;
    }

    public void setTimingSum(long timingSum) {
        this.timingSum = timingSum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
