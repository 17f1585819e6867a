package com.prinotra.alphanote.entity;

/**
 * A server answer that describes its outcome in desc.
 */
public class BaseEntity<T> {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
