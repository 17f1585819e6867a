package com.prinotra.alphanote.entity;

import com.prinotra.alphanote.util.DeviceUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Mind-map tree node; level 0 is the root, 1 a branch, 2 a leaf.
 */
public class MapNode implements Iterable<String> {
    /**
     * Each node gets a fresh id at construction, so copies made with new MapNode never share ids.
     */
    public String id = DeviceUtil.generateUuid();
    public String text;               // Content
    /**
     * addChild does not set parent or level; callers must keep them consistent.
     */
    public MapNode parent;            // Pointer to parent
    public List<MapNode> children;  // List of sub nodes.
    public int level;                 // Level of node, 0: 根 1： 枝干 2：叶子
    public String color;              // Color: "red", "yellow", "blue", ...

    public MapNode(String text) {
        this.text = text;
        this.children = new LinkedList<>();
    }

    public void addChild(MapNode node) {
        children.add(node);
    }

    public boolean hasChildren() {
        // Never null because the constructor always creates the list.
        return children.size() > 0;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    // To iterate over all children in this tree.
    @Override
    public Iterator iterator() {
        return new MapNodeIter(this);
    }

    @Override
    public String toString() {
        return "Text: " + text +
                ", ID: " + id +
                ", Level: " + level +
                ", Children: " + children.size() +
                ", Color: " + color;
    }
}
