/*
 * Holds one entry's content string with its level and four int positions: leftPoint, centerPoint,
 * rightPoint and offsetX. The class stores these as given and computes nothing. For example,
 * centerPoint is not derived from leftPoint and rightPoint, so callers must set all three
 * themselves.
 */
package com.prinotra.alphanote.entity;

public class UnorderedList {
    private int centerPoint;
    private String content;
    private int leftPoint;
    /**
     * level is a plain int, and no bounds are checked here.
     */
    private int level;
    private int offsetX;
    private int rightPoint;

    public int getCenterPoint() {
        return this.centerPoint;
    }

    public String getContent() {
        return this.content;
    }

    public int getLeftPoint() {
        return this.leftPoint;
    }

    public int getLevel() {
        return this.level;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getRightPoint() {
        return this.rightPoint;
    }

    public void setCenterPoint(int centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftPoint(int leftPoint) {
        this.leftPoint = leftPoint;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setRightPoint(int rightPoint) {
        this.rightPoint = rightPoint;
    }
}
