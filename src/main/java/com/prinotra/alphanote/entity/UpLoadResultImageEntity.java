/*
 * Read-only pair of a server id and a name. Nothing in the class assigns them, so they are filled
 * from outside.
 */
package com.prinotra.alphanote.entity;

/**
 * An uploaded image as the server answers it: its new id and the name it was sent under.
 */
public class UpLoadResultImageEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
