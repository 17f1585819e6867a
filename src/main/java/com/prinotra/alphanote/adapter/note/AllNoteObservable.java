/*
 * Runs the request for one page of all notes each time an Observable built from it is subscribed,
 * and passes the response to AllNoteCallback with the same emitter. It reads pageIndex and keyword
 * from the loader at subscription time, so the loader must be set before subscribing.
 */
package com.prinotra.alphanote.adapter.note;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

class AllNoteObservable implements ObservableOnSubscribe<List<NoteItem>> {
    final NoteListLoader loader;

    AllNoteObservable(NoteListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<NoteItem>> e) throws Exception {
        // The second argument is the same constant that NoteListLoader.nextPage multiplies by
        // pageIndex, so the request and the end-of-list check must use the same value.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(NoteApi.class)
                .getNotes(loader.pageIndex, Constants.maxRetryCount, loader.keyword)
                .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                .subscribe(new AllNoteCallback(this, AlphaNoteApplication.appContext, e));
    }

}
