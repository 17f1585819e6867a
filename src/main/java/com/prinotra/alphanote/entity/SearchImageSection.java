/*
 * Builds rows for a sectioned list: either a header row with a title, or an item row wrapping one
 * SearchImage.
 */
package com.prinotra.alphanote.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SearchImageSection extends SectionEntity<SearchImage> {
    public SearchImageSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SearchImageSection(SearchImage item) {
        super(item);
    }
}
