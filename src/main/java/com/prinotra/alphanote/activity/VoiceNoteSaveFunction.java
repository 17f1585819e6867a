/*
 * Chaining step that takes the saved audio result and returns the transcript request for it,
 * sending the audio's id and the activity's note id through a NoteApi built from a new retrofit
 * instance.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteAudioItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.util.RetrofitFactory;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class VoiceNoteSaveFunction implements Function<NoteResult<NoteAudioItem>, ObservableSource<NoteResult<VoiceNoteContent>>> {

    final EditNoteActivity activity;

    VoiceNoteSaveFunction(EditNoteActivity editNoteActivity) {
        this.activity = editNoteActivity;
    }

    @Override
    public ObservableSource<NoteResult<VoiceNoteContent>> apply(NoteResult<NoteAudioItem> t) throws Exception {
        NoteApi apiService4 = RetrofitFactory.buildQuaternaryRetrofit()
                .create(NoteApi.class);
        // t.data must be non-null; a result without data throws here, and RxJava passes that on as
        // an error.
        String audioId = t.data.getId();
        return apiService4.getVoiceNoteTranscript(audioId, activity.noteItem.getId());
    }
}
