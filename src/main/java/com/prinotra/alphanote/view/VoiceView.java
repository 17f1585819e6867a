/*
 * Display operations a voice note screen offers: showing VoiceInfo and VoiceNoteContent, partial,
 * appended and final recognized text, recording start and stop, a saved note's id and title, and
 * errors.
 */
package com.prinotra.alphanote.view;

import com.prinotra.alphanote.entity.VoiceInfo;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.mvp.view.DataView;

public interface VoiceView extends DataView<VoiceInfo> {
    void showVoiceInfo(VoiceInfo voiceInfo);

    void showVoiceContent(VoiceNoteContent content);

    void showPartialResult(String partialText, long elapsedTimeMs);

    void showSavedNote(String noteId, String noteTitle);

    void onError(String errorMessage);

    void onRecordingStart();

    void onRecordingStop();

    void appendText(String text);

    void showFinalText(String text);
}
