/*
 * Immutable pair of start and end offsets.
 */
package com.prinotra.alphanote.widget.knife;

/**
 * A span's start and end, kept while the span is removed and parts of it are put back.
 */
public class TextRange {

    private final int start;
    private final int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean isValid() {
        // An empty or reversed range, such as 5 to 5, is not valid.
        return start < end;
    }
}
