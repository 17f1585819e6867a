/*
 * Push message kinds, with a lookup from the string a message carries.
 */
package com.prinotra.alphanote.base;

/**
 * Service types a push message names in its extras.
 */
public enum PushType {
    COMMUNITY_MOMENT_NEW, COMMUNITY_MOMENT_LIKE_NEW, COMMUNITY_MOMENT_COMMENT_NEW, COMMUNITY_QUESTION_NEW,
    VOCIE_TRANSFER, ARTICLE_LIKE, ARTICLE_COMMENT, ARTICLE_CULL, ARTICLE_NEW;

    /**
     * Null for a value that names no type.
     */
    public static PushType fromValue(String value) {
        for (PushType type : values()) {
            // Case is ignored, so article_like finds ARTICLE_LIKE; a null value matches nothing
            // and yields null.
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
