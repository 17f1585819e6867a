package com.prinotra.alphanote.adapter.note;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;

import d.a.A;
import d.a.B;
import d.a.b.f_2;

import java.util.List;

/**
 * Fetches the current loader page of all notes, filtered by keyword. The page size is
 * Constants.maxRetryCount, the same constant the loader checks against the total.
 */
class AllNoteObservable implements B<List<NoteItem>> {
    final NoteListLoader loader;

    AllNoteObservable(NoteListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(@f_2 A<List<NoteItem>> e) throws Exception {
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(NoteApi.class)
                .getNotes(loader.pageIndex, Constants.maxRetryCount, loader.keyword)
                .a(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                .a(new AllNoteCallback(this, AlphaNoteApplication.appContext, e));
    }

}
