/*
 * Maps a step of an RxJava chain to the real file path of the activity's chosen audio.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import io.reactivex.functions.Function;

class AudioPathMapper implements Function<String, String> {
    final InsertAudioToNoteActivity activity;

    AudioPathMapper(InsertAudioToNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public String apply(String uriString) throws Exception {
        return FileUtils.getRealPathFromUri(activity, activity.audioUri);
    }
}
