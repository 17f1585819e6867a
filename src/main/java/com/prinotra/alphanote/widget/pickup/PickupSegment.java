/*
 * A plain data holder for one line's two end points, with a getter and setter per coordinate.
 * Nothing checks, converts or orders the values, so whether they are pixels or fractions depends
 * only on what the caller writes.
 */
package com.prinotra.alphanote.widget.pickup;

/**
 * One straight piece of a mark, in image pixels (or fractions of the image when normalized).
 */
public class PickupSegment {
    /**
     * All four coordinates start at 0, so a segment nobody filled in is a zero-length point at the
     * origin.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }
}
