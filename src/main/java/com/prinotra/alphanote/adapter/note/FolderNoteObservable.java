/*
 * Runs the label search for one page of a folder's notes each time an Observable built from it is
 * subscribed, and passes the response to FolderNoteCallback with the same emitter. It reads
 * pageIndex and folderId from the loader only at subscription time.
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

class FolderNoteObservable implements ObservableOnSubscribe<List<NoteItem>> {
    final NoteListLoader loader;

    FolderNoteObservable(NoteListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<NoteItem>> e) throws Exception {
        // The second argument is the constant that NoteListLoader.nextPage multiplies by
        // pageIndex, so the page requested and the end-of-list check stay consistent.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(NoteApi.class)
                .searchNotesByLabel(loader.pageIndex, Constants.maxRetryCount, loader.folderId)
                .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                .subscribe(new FolderNoteCallback(this, AlphaNoteApplication.appContext, e));
    }

}
