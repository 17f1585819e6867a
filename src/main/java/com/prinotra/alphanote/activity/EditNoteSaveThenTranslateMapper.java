/*
 * RxJava consumer that runs on the result of saving a new note, before its audio item is
 * transcribed.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteAudioItem;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;

import io.reactivex.functions.Consumer;

/**
 * Once a new note is saved, keeps its server id and gives it to the audio item to transcribe.
 */
class EditNoteSaveThenTranslateMapper implements Consumer<NoteResult<NoteItem>> {
    final EditNoteActivity activity;
    final NoteAudioItem item;

    EditNoteSaveThenTranslateMapper(EditNoteActivity activity, NoteAudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void accept(NoteResult<NoteItem> result) throws Exception {
        // The activity's note and the audio item both take the id in result.data, which links the
        // item to the stored note.
        activity.noteItem.setId(result.data.getId());
        item.setNoteId(result.data.getId());
    }
}
