/*
 * RxJava consumer for a saved note-audio result. It writes the returned item's id into the
 * AudioComponent it was built with, tying that widget to the stored audio.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteAudioItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import io.reactivex.functions.Consumer;

class EditNoteAudioConsumer implements Consumer<NoteResult<NoteAudioItem>> {
  final AudioComponent audioComponent;

  final EditNoteActivity activity;

  EditNoteAudioConsumer(EditNoteActivity activity, AudioComponent audioComponent) {
    this.activity = activity;
    this.audioComponent = audioComponent;
  }

  @Override
  public void accept(NoteResult<NoteAudioItem> mediaNoteResult) throws Exception {
    // Requires a non-null data field in the result.
    audioComponent.setAudioId(mediaNoteResult.data.getId());
  }
}
