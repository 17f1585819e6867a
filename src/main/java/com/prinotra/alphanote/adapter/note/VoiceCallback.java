package com.prinotra.alphanote.adapter.note;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceItem;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands one page of voice notes to the emitter. Like the note callbacks, it emits an empty page on
 * a network error.
 */
class VoiceCallback extends NoteResultCallback<NoteResult<List<VoiceItem>>> {
    final ObservableEmitter emitter;
    final VoiceObservable source;

    VoiceCallback(VoiceObservable source, Context context, ObservableEmitter emitter) {
        super(context);
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    protected void onFailure(NoteResult<List<VoiceItem>> entity) {
    }

    @Override
    protected void onSuccess(Object entity) {
        // Set before the emit, so the loader's end-of-list check sees the new total.
        source.loader.totalCount = getTotalCount();
        emitter.onNext((List) entity);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        emitter.onNext(new ArrayList<VoiceItem>());
    }
}
