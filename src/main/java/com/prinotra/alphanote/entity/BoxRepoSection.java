/*
 * Adapts BoxRepo to a sectioned list: one constructor makes a titled header row, the other a row
 * holding a repo.
 */
package com.prinotra.alphanote.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BoxRepoSection extends SectionEntity<BoxRepo> {

    public BoxRepoSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BoxRepoSection(BoxRepo boxRepo) {
        super(boxRepo);
    }
}
