/*
 * Lists the image filters, each paired with an int colour-mode code and a display label.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

public enum FilterType implements Serializable {
    /**
     * Codes do not follow declaration order: SOURCE has ordinal 0 but code 7, and BINARY has
     * ordinal 2 but code 0.
     */
    SOURCE(7,"原图"),
    COLOUR(1,"彩色"),
    BINARY(0,"黑白"),
    INK(2,"重墨"),
    REDSEAL(3,"印章"),
    CONTRAST(4,"强对比"),
    SKETCH(5,"素描"),
    NOSTALGIA(6,"怀旧");

    private int colorMode;
    private String name;

    FilterType(int colorMode,String name) {
        this.colorMode = colorMode;
        this.name = name;
    }

    public int getColorMode() {
        return colorMode;
    }

    public String getName() {
        return name;
    }
}
