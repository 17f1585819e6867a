/*
 * Finishes NoteAudioTranslateActivity when the subscribed stream emits a string; the emitted value
 * is ignored.
 */
package com.prinotra.alphanote.activity;

import io.reactivex.functions.Consumer;

class NoteAudioTranslateFinishConsumer implements Consumer<String> {
  final NoteAudioTranslateActivity activity;

  NoteAudioTranslateFinishConsumer(NoteAudioTranslateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(String t) throws Exception {
    this.activity.finish();
  }
}
