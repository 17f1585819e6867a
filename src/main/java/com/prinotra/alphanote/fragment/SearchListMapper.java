/*
 * RxJava mapping step for SearchTitleFragment that turns a search keyword into the matching
 * directory items. It does this by querying ScanDirDao on their show name.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.util.ScanDirDao;

import java.util.List;

class SearchListMapper implements io.reactivex.functions.Function<String, List<DirectoryItemSection>> {
    final SearchTitleFragment fragment;

    SearchListMapper(SearchTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<DirectoryItemSection> apply(String keyword) throws Exception {
        return ScanDirDao.searchDirectoryItemsByShowName(keyword);
    }
}
