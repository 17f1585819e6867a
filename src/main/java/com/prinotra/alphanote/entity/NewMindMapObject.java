/*
 * Wraps a single MapObject as the root; the constructor and setRoot store it as given.
 */
package com.prinotra.alphanote.entity;

public class NewMindMapObject {

    private MapObject root;

    public NewMindMapObject(MapObject root) {
        this.root = root;
    }

    public MapObject getRoot() {
        return root;
    }

    public void setRoot(MapObject root) {
        this.root = root;
    }
}
