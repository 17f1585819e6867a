package com.prinotra.alphanote.adapter.note;

import android.support.annotation.NonNull;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.VoiceItem;
import com.prinotra.alphanote.util.MessageUtil;

import c.f.b.e_2;

import io.reactivex.Observable;

import java.util.List;

/**
 * A paged voice-note loader. pageIndex starts at 0 until a() or c() resets it to 1.
 */
public class VoiceLoader extends e_2<VoiceItem> {

    int pageIndex;
    int totalCount = 0;


    @NonNull
    private Observable<List<VoiceItem>> createSource() {
        return Observable.create(new VoiceObservable(this));
    }

    @Override
    public Observable<List<VoiceItem>> b() {
        // all pages already loaded
        if (Constants.maxRetryCount * pageIndex >= totalCount) {
            MessageUtil.showMessage(R.string.toast_no_more);
            return null;
        }
        // Increment the page before creating the source, because the page is read at subscribe
        // time.
        pageIndex += 1;
        return createSource();
    }

    @Override
    public Observable<List<VoiceItem>> c() {
        pageIndex = 1;
        return createSource();
    }

    @Override
    public Observable<List<VoiceItem>> a() {
        pageIndex = 1;
        return createSource();
    }

}
