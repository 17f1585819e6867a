/*
 * Turns a search response into the fragment's image list and its grouped section list. Each
 * returned image is looked up in the local scan database; images that are found gain a path,
 * directory id and directory name, and the others are dropped. The kept images are then grouped by
 * directory, each group led by a header section. Both lists on the fragment are replaced and the
 * UI refresh runnables are posted, while an empty or null result goes to clearAndRefresh instead.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SearchImage;
import com.prinotra.alphanote.entity.SearchImageSection;
import com.prinotra.alphanote.util.ScanDirDao;

import java.util.ArrayList;
import java.util.List;

class SearchImageLoadConsumer implements io.reactivex.functions.Consumer<NoteResult<List<SearchImage>>> {
    final SearchContentFragment fragment;

    SearchImageLoadConsumer(SearchContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(NoteResult<List<SearchImage>> noteResult) throws Exception {
        final List<SearchImage> searchImages = noteResult.data;
        if (searchImages != null) {
            List<SearchImage> searchValidImages = new ArrayList<>();

            for (int i = 0; i < searchImages.size(); i++) {
                SearchImage searchImage = searchImages.get(i);
                // The index is the position in the full response and is set before the database
                // check, so dropped images leave gaps: with three results where the second has no
                // local record, the kept ones hold 0 and 2.
                searchImage.setIndex(i);
                ScanDirImage scanDirImage = ScanDirDao.findImageById(searchImage.getId());
                if (scanDirImage != null) {
                    searchImage.setLocalPath(scanDirImage.getLocalPath());
                    searchImage.setDirId(scanDirImage.getDirId());
                    ScanDirArchive dirArchive = ScanDirDao.findArchiveByDirId(scanDirImage.getDirId());
                    if (dirArchive != null) {
                        searchImage.setDirShowName(dirArchive.getShowName());
                    } else {
                        // A fixed label is used when the image's directory has no archive record.
                        searchImage.setDirShowName("未知");
                    }
                    searchValidImages.add(searchImage);
                }
            }

            if (searchValidImages.size() > 0) {
                List<SearchImageSection> sectionList = new ArrayList<>();
                for (int i = 0; i < searchValidImages.size(); i++) {
                    // Every image after the first searches the existing sections for a matching
                    // dirId, ignoring case. On a match it adds an item at the end of that
                    // directory's group. Otherwise it starts a new header.
                    if (i != 0) {
                        boolean isFound = false;
                        // Scanning back from the end finds the last section for that directory, so
                        // inserting at j + 1 keeps the new item inside its group even when other
                        // groups follow it.
                        for (int j = sectionList.size() - 1; j >= 0; j--) {
                            SearchImageSection section = sectionList.get(j);
                            if (searchValidImages.get(i).getDirId().equalsIgnoreCase(section.t.getDirId())) {
                                sectionList.add(j + 1, new SearchImageSection(searchValidImages.get(i)));
                                fragment.currentIndex++;
                                isFound = true;
                                break;
                            }
                        }

                        if (!isFound) {
                            SearchImageSection header = new SearchImageSection(true, searchValidImages.get(i).getDirShowName());
                            // The header carries the image in t so that later images can match its
                            // dirId.
                            header.t = searchValidImages.get(i);
                            sectionList.add(header);
                            sectionList.add(new SearchImageSection(searchValidImages.get(i)));
                            // currentIndex goes up by one for each image shown and is not reset in
                            // this method.
                            fragment.currentIndex++;
                        }
                    } else {
                        SearchImageSection header = new SearchImageSection(true, searchValidImages.get(i).getDirShowName());
                        header.t = searchValidImages.get(i);
                        sectionList.add(header);
                        sectionList.add(new SearchImageSection(searchValidImages.get(i)));
                        fragment.currentIndex++;
                    }
                }

                fragment.images.clear();
                fragment.sections.clear();
                if (fragment.getActivity() != null) {
                    // runOnUiThread runs the refresher at once when called on the UI thread and
                    // posts it otherwise, so which list state it sees depends on the calling
                    // thread.
                    fragment.getActivity().runOnUiThread(new SearchContentDataSetRefresher(this));
                }
                fragment.images.addAll(searchValidImages);
                fragment.sections.addAll(sectionList);

                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new SearchContentItemRangeRefresher(this));
                }
            } else {
                fragment.clearAndRefresh();
            }

        } else {
            fragment.clearAndRefresh();
        }
    }
}
