/*
 * Event that holds only a local audio path. There is no constructor argument, so the path is null
 * until setAudioLocalPath is called.
 */
package com.prinotra.alphanote.entity.eventbus;

public class NoteReUploadAudioFailure {
    private String audioLocalPath;

    public String getAudioLocalPath() {
        return audioLocalPath;
    }

    public void setAudioLocalPath(String audioLocalPath) {
        this.audioLocalPath = audioLocalPath;
    }
}
