/*
 * Takes the result of saving a note's audio and stores the returned item id on the AudioComponent
 * this consumer was built with, linking that widget to the saved record.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteAudioItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import io.reactivex.functions.Consumer;

class AudioSaveConsumer implements Consumer<NoteResult<NoteAudioItem>> {
    final EditNoteActivity activity;
    final AudioComponent audioComponent;

    AudioSaveConsumer(EditNoteActivity editNoteActivity, AudioComponent audioComponent2) {
        this.activity = editNoteActivity;
        this.audioComponent = audioComponent2;
    }

    @Override
    public void accept(NoteResult<NoteAudioItem> noteResult) throws Exception {
        // noteResult.data is read with no null check, so the stream must deliver a result that
        // carries data.
        this.audioComponent.setAudioId(noteResult.data.getId());
    }
}
