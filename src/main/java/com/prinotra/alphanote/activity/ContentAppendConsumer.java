/*
 * Collects recognised text: for each list of content segments emitted to it, appends every
 * segment's getOnebest text, in list order, to a StringBuffer passed in by the caller, so repeated
 * emissions add up in one buffer.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.VoiceNoteContent;

import java.util.List;

import io.reactivex.functions.Consumer;

class ContentAppendConsumer implements Consumer<List<VoiceNoteContent.Content>> {
    final NoteAudioTranslateActivity activity;
    final StringBuffer buffer;
    ContentAppendConsumer(NoteAudioTranslateActivity activity, StringBuffer buffer) {
        this.activity=activity;
        this.buffer=buffer;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull List<VoiceNoteContent.Content> contents) throws Exception {
        for (VoiceNoteContent.Content content : contents) {
            // No separator is inserted, so consecutive segments run together.
            buffer.append(content.getOnebest());
        }
    }
}
