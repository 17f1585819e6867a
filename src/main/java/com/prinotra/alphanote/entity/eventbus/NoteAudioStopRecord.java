/*
 * Event that NotePresenter.stopRecording posts after stopping the recorder. It carries the same
 * temp id and path as the NoteAudioStartRecord from that recording, so a subscriber can match this
 * stop to its start.
 */
package com.prinotra.alphanote.entity.eventbus;

public class NoteAudioStopRecord {
    /**
     * Same value as in the start event, taken from the presenter's shared audioTempId field.
     */
    private String audioTempId;
    private String audioPath;

    public NoteAudioStopRecord(String audioTempId, String audioPath) {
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
