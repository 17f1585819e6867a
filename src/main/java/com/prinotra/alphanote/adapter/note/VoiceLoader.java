/*
 * Pages through voice notes and builds one Observable per page through VoiceObservable. That
 * observable reads pageIndex when subscribed and, through VoiceCallback, writes the server's total
 * count back into totalCount. nextPage stops once the fixed-size pages already counted cover that
 * total.
 */
package com.prinotra.alphanote.adapter.note;

import android.support.annotation.NonNull;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.VoiceItem;
import com.prinotra.alphanote.util.MessageUtil;

import common.paging.loader.PageLoader;

import io.reactivex.Observable;

import java.util.List;

/**
 * A paged voice-note loader. pageIndex starts at 0 until firstPage() or refreshPage() resets it to 1.
 */
public class VoiceLoader extends PageLoader<VoiceItem> {

    int pageIndex;
    int totalCount = 0;


    @NonNull
    private Observable<List<VoiceItem>> createSource() {
        return Observable.create(new VoiceObservable(this));
    }

    @Override
    public Observable<List<VoiceItem>> nextPage() {
        // all pages already loaded
        if (Constants.maxRetryCount * pageIndex >= totalCount) {
            MessageUtil.showMessage(R.string.toast_no_more);
            return null;
        }
        // Because pageIndex and totalCount both start at 0, a first call to nextPage hits the
        // check above (0 >= 0) and returns null, so loading must begin with firstPage.
        pageIndex += 1;
        return createSource();
    }

    @Override
    public Observable<List<VoiceItem>> refreshPage() {
        pageIndex = 1;
        return createSource();
    }

    @Override
    public Observable<List<VoiceItem>> firstPage() {
        pageIndex = 1;
        return createSource();
    }

}
