/*
 * Chains a second request after an audio item result. Given that result, it builds the NoteApi
 * from RetrofitFactory.buildQuaternaryRetrofit and returns the voice note transcript request for
 * the audio item's id and the edited note's id, to be used as the next source in the chain.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteAudioItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.util.RetrofitFactory;

import io.reactivex.functions.Function;

class VoiceNoteRequestFunction implements Function<NoteResult<NoteAudioItem>, io.reactivex.ObservableSource<NoteResult<VoiceNoteContent>>> {
    final EditNoteActivity activity;

    VoiceNoteRequestFunction(EditNoteActivity editNoteActivity) {
        this.activity = editNoteActivity;
    }

    @Override
    public io.reactivex.ObservableSource<NoteResult<VoiceNoteContent>> apply(NoteResult<NoteAudioItem> noteResult) throws Exception {
        // isSuccess is not checked and data is dereferenced, so a result with null data throws
        // here and the chain fails.
        return RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).getVoiceNoteTranscript(noteResult.data.getId(), this.activity.noteItem.getId());
    }
}
