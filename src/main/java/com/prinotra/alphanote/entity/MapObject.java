/*
 * Mind-map node filled through setters and addChild; children starts as an empty list, so addChild
 * works without setup, and no getters read the node back.
 */
package com.prinotra.alphanote.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a mind map as the server takes it; children nest the tree below it.
 */
public class MapObject {

    private String id;
    private String data;
    private String direction;
    private List<MapObject> children = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void addChild(MapObject child) {
        // No duplicate check: a child added twice appears twice.
        children.add(child);
    }
}
