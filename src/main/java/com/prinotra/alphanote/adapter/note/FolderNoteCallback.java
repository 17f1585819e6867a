/*
 * Receives one page of notes fetched by FolderNoteObservable and pushes it to that observable's
 * emitter. On success it writes the server's total count into the shared NoteListLoader and then
 * emits the list. A result marked unsuccessful emits nothing. On a network error it runs the base
 * error handling and then emits an empty list.
 */
package com.prinotra.alphanote.adapter.note;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

class FolderNoteCallback extends NoteResultCallback<NoteResult<List<NoteItem>>> {
    final ObservableEmitter emitter;
    final FolderNoteObservable source;

    FolderNoteCallback(FolderNoteObservable source, Context context, ObservableEmitter emitter) {
        super(context);
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    protected void onFailure(NoteResult<List<NoteItem>> entity) {
    }

    @Override
    protected void onSuccess(Object entity) {
        // The count is stored before emitting so that a nextPage call made in reaction to this
        // page sees the new total.
        source.loader.totalCount = getTotalCount();
        emitter.onNext((List) entity);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        emitter.onNext(new ArrayList<NoteItem>());
    }
}
