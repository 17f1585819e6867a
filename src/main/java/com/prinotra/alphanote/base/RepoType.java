/*
 * Repository kinds whose constant name is the key and whose constructor argument is the display
 * title.
 */
package com.prinotra.alphanote.base;

/**
 * Box repository kinds by their key, with the section title each is listed under.
 */
public enum RepoType {
    repo("我的资料库"), share("项目资料库"), srepo("共享给我的资料库"), grepo("律所资料库");

    private final String name;

    RepoType(String name) {
        this.name = name;
    }

    /**
     * Null for a key that names no kind.
     */
    public static String getNameByKey(String key) {
        for (RepoType type : values()) {
            // Case-sensitive: repo finds its title, while REPO and null both return null.
            if (type.name().equals(key)) {
                return type.name;
            }
        }
        return null;
    }
}
