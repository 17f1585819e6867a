/*
 * Pre-order iterator over node texts that uses a list as a stack.
 */
package com.prinotra.alphanote.entity;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Walks the texts of every node below a node, depth first.
 */
class MapNodeIter implements Iterator<String> {

    private final LinkedList<MapNode> pending = new LinkedList<>();

    MapNodeIter(MapNode node) {
        pending.addAll(node.children);
    }

    @Override
    public boolean hasNext() {
        return !pending.isEmpty();
    }

    @Override
    public String next() {
        MapNode node = pending.removeFirst();
        // Children go to the front, so a subtree ends before the next sibling: A with children B
        // (holding C) and D yields B, C, D.
        pending.addAll(0, node.children);
        return node.text;
    }
}
