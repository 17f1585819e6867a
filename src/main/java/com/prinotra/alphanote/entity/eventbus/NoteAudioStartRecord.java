/*
 * Event that NotePresenter.startRecording posts once its MP3 recorder has started. It carries a
 * fresh random temp id and the path of the new .mp3 file, and the matching stop event repeats both
 * values.
 */
package com.prinotra.alphanote.entity.eventbus;

public class NoteAudioStartRecord {
    /**
     * Random id made after the recorder starts. NoteAudioStopRecord carries the same id, so the
     * two events can be paired.
     */
    private String audioTempId;
    private String audioPath;

    public NoteAudioStartRecord(String audioTempId, String audioPath) {
        this.audioTempId = audioTempId;
        this.audioPath = audioPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getAudioTempId() {
        return audioTempId;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setAudioTempId(String audioTempId) {
        this.audioTempId = audioTempId;
    }
}
