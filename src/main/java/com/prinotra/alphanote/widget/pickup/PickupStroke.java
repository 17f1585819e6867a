/*
 * Holds a mark as a start point plus an ordered list of PickupSegment. The start is kept apart
 * from the segments, and nothing here enforces that each segment begins where the last one ended.
 */
package com.prinotra.alphanote.widget.pickup;

import java.util.ArrayList;
import java.util.List;

/**
 * One mark drawn with a finger: where it starts and the segments that follow, each starting
 * where the one before it ended.
 */
public class PickupStroke {
    private float startX;
    private float startY;
    /**
     * Starts as an empty, mutable list. The getter hands out this same list, so callers add
     * segments to it directly, and setSegments keeps the caller's list itself rather than a copy.
     */
    private List<PickupSegment> segments = new ArrayList<>();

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

    public List<PickupSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<PickupSegment> segments) {
        this.segments = segments;
    }
}
