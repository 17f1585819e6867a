package com.prinotra.alphanote.entity;

/**
 * A group of article templates as the server answers it; nothing reads its content yet.
 */
public class AtrilShameEntity {
}
