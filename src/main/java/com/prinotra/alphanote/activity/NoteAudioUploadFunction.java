/*
 * An RxJava mapping step that runs after a note save. It swaps the save result for the request
 * that creates a voice note from the audio item held here. That request goes through a NoteApi
 * built from buildQuaternaryRetrofit.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteAudioItem;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.util.RetrofitFactory;

import retrofit2.Retrofit;

/**
 * 笔记保存后上传音频的函数
 */
class NoteAudioUploadFunction implements io.reactivex.functions.Function<NoteResult<NoteItem>, io.reactivex.ObservableSource<NoteResult<NoteAudioItem>>> {

    final EditNoteActivity activity;
    final NoteAudioItem audioItem;

    NoteAudioUploadFunction(EditNoteActivity activity, NoteAudioItem audioItem) {
        this.activity = activity;
        this.audioItem = audioItem;
    }

    @Override
    public io.reactivex.ObservableSource<NoteResult<NoteAudioItem>> apply(NoteResult<NoteItem> t) throws Exception {
        // The incoming result t is not inspected, so the request is made for every save result
        // that is emitted, whatever it reports.
        Retrofit retrofit = RetrofitFactory.buildQuaternaryRetrofit();
        NoteApi noteApi = retrofit.create(NoteApi.class);
        return noteApi.createVoiceNoteFromAudio(audioItem);
    }
}
