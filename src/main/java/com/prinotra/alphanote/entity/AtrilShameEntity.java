/*
 * Read-only template group; getList hands out the stored list itself, not a copy, and returns null
 * unless the field was filled.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

/**
 * A group of article templates as the server answers it: its name, id and templates.
 */
public class AtrilShameEntity {
    private String name;
    private int id;
    private List<AtriChildEntity> list;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public List<AtriChildEntity> getList() {
        return list;
    }
}
