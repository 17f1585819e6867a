/*
 * Pages through notes for the paging library and builds one Observable per page. It holds the page
 * cursor and the total count, and the callbacks write that count back after each successful page.
 * A non-empty folderId selects the folder search; otherwise the all-notes list filtered by keyword
 * is used.
 */
package com.prinotra.alphanote.adapter.note;

import android.support.annotation.NonNull;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.util.MessageUtil;
import com.prinotra.alphanote.util.StringUtil;

import common.paging.loader.PageLoader;

import io.reactivex.Observable;

import java.util.List;

public class NoteListLoader extends PageLoader<NoteItem> {

    int pageIndex = 1;
    /**
     * Stays 0 until a page succeeds, so nextPage returns null until firstPage or refreshPage has
     * loaded data.
     */
    int totalCount = 0;
    String keyword;
    String folderId;

    @NonNull
    private Observable<List<NoteItem>> createSource() {
        if (StringUtil.isNotEmpty(folderId)) {
            return Observable.create(new FolderNoteObservable(this));
        } else {
            return Observable.create(new AllNoteObservable(this));
        }
    }

    @Override
    public Observable<List<NoteItem>> nextPage() {
        // all pages already loaded
        if (Constants.maxRetryCount * pageIndex >= totalCount) {
            MessageUtil.showMessage(R.string.toast_no_more);
            // Callers get null rather than an Observable once nothing remains, after the toast is
            // shown.
            return null;
        }
        // Example: if the constant were 10 and totalCount 25, pageIndex 2 gives 20 < 25 and page 3
        // is requested, while pageIndex 3 gives 30 >= 25 and stops.
        pageIndex += 1;
        return createSource();
    }

    @Override
    public Observable<List<NoteItem>> refreshPage() {
        pageIndex = 1;
        return createSource();
    }

    @Override
    public Observable<List<NoteItem>> firstPage() {
        pageIndex = 1;
        return createSource();
    }

    public void setFolderId(String id) {
        this.folderId = id;
    }

    public void setKeyword(String word){
        this.keyword = word;
    }
}
