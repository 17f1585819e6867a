/*
 * Adapts DirectoryItem to a sectioned list: one constructor makes a titled header row, the other a
 * row wrapping an item.
 */
package com.prinotra.alphanote.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DirectoryItemSection extends SectionEntity<DirectoryItem> {

    public DirectoryItemSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DirectoryItemSection(DirectoryItem item) {
        super(item);
    }
}
