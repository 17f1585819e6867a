/*
 * Plain mutable x/y pair. The class does not record which coordinate space is used, so reader and
 * writer must share the same convention.
 */
package com.prinotra.alphanote.entity;

/**
 * One point of a pick-up mark as it is stored and uploaded; relative or absolute as the writer
 * chose.
 */
public class UpLoadPickUpPoint {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
