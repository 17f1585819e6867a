/*
 * RxJava consumer that appends every transcript segment it receives to a StringBuffer shared with
 * its creator.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.VoiceNoteContent;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Joins the transcript segments of a voice note into one text.
 */
class VoiceNoteTextCollector implements Consumer<List<VoiceNoteContent.Content>> {
    final VoiceNoteTransferActivity activity;
    /**
     * The caller keeps the same buffer and reads the joined text from it; repeated accept calls
     * keep adding to it.
     */
    final StringBuffer buffer;

    VoiceNoteTextCollector(VoiceNoteTransferActivity activity, StringBuffer buffer) {
        this.activity = activity;
        this.buffer = buffer;
    }

    @Override
    public void accept(List<VoiceNoteContent.Content> contents) throws Exception {
        for (VoiceNoteContent.Content content : contents) {
            // Segments are appended in list order with no separator, so "ab" and "c" give "abc";
            // an empty list adds nothing.
            buffer.append(content.getOnebest());
        }
    }
}
