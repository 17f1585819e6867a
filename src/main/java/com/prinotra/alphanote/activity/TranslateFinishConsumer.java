/*
 * Consumer that closes NoteAudioTranslateActivity when the String it is subscribed to emits; the
 * emitted value itself is never read.
 */
package com.prinotra.alphanote.activity;

import io.reactivex.functions.Consumer;

class TranslateFinishConsumer implements Consumer<String> {
    final NoteAudioTranslateActivity activity;

    TranslateFinishConsumer(NoteAudioTranslateActivity noteAudioTranslateActivity) {
        this.activity = noteAudioTranslateActivity;
    }

    @Override
    public void accept(String ignored) throws Exception {
        this.activity.finish();
    }
}
