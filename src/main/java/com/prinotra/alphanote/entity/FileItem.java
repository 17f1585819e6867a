/*
 * Holds one scanned or imported page as a plain mutable record: identity, storage paths, names,
 * timestamps, source and colour settings, edit data and a selection flag. Each field is read and
 * written through its own getter and setter. None of them checks its input or derives a value, so
 * callers must keep related fields consistent. The class is Serializable and every field is a
 * String, long, int or boolean, so a whole item can be written with Java serialization, the
 * selection flag included.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

public class FileItem implements Serializable {
    //基础
    private String id;

    private String capsule;//时间胶囊 id

    private String path;//存储位置
    /**
     * localPath is kept apart from path and nothing here links them, so updating one leaves the
     * other unchanged.
     */
    private String localPath;
    /**
     * The ori fields sit beside path, localPath and id. No setter copies between the current and
     * ori values, so callers must set both sides themselves.
     */
    private String oriPath;
    private String oriLocalPath;
    private String oriId;

    private String name;//笔记名
    private String showName;//显示名
    /**
     * cDate and uDate are plain longs with no unit enforced here. An item that never gets them set
     * reads 0 for both.
     */
    private long cDate;
    private long uDate;

    /**
     * Defaults to 0, so items whose weight is never set all share the same weight.
     */
    private int orderWeight = 0;

    //属性
    private int fromWhere;//来源（拍照，导图，导入）
    private int colorMode;//颜色（彩色，黑白，灰度）

    //编辑
    private String markup;
    private String doodles;

    private String dirId;

    private boolean cropped;
    private boolean sync;

    private String clipInfo;


    /**
     * Starts false. setSelect writes it and isSelect reads it, and because it is not transient it
     * is kept when the item is serialized.
     */
    private boolean isSelect = false;

    public String getCapsule() {
        return capsule;
    }

    public String getClipInfo() {
        return clipInfo;
    }

    public int getColorMode() {
        return colorMode;
    }

    public String getDirId() {
        return dirId;
    }

    public String getDoodles() {
        return doodles;
    }

    public int getFromWhere() {
        return fromWhere;
    }

    public String getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMarkup() {
        return markup;
    }

    public String getName() {
        return name;
    }

    public int getOrderWeight() {
        return orderWeight;
    }

    public String getOriId() {
        return oriId;
    }

    public String getOriLocalPath() {
        return oriLocalPath;
    }

    public String getOriPath() {
        return oriPath;
    }

    public String getPath() {
        return path;
    }

    public String getShowName() {
        return showName;
    }

    public boolean isCropped() {
        return cropped;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSync() {
        return sync;
    }

    public void setCapsule(String capsule) {
        this.capsule = capsule;
    }

    public void setClipInfo(String clipInfo) {
        this.clipInfo = clipInfo;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public void setDoodles(String doodles) {
        this.doodles = doodles;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderWeight(int orderWeight) {
        this.orderWeight = orderWeight;
    }

    public void setOriId(String oriId) {
        this.oriId = oriId;
    }

    public void setOriLocalPath(String oriLocalPath) {
        this.oriLocalPath = oriLocalPath;
    }

    public void setOriPath(String oriPath) {
        this.oriPath = oriPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public long getcDate() {
        return cDate;
    }

    public long getuDate() {
        return uDate;
    }

    public void setcDate(long cDate) {
        this.cDate = cDate;
    }

    public void setuDate(long uDate) {
        this.uDate = uDate;
    }
}
