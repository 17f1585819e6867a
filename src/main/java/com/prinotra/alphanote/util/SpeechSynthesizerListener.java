/*
 * Default synthesis callback for SpeechPlayer: logs begin, pause, resume and completion, and
 * copies buffering and playback percentages into SpeechPlayer's static progress fields.
 */
package com.prinotra.alphanote.util;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class SpeechSynthesizerListener implements SynthesizerListener {
    final SpeechPlayer speechUtil;

    SpeechSynthesizerListener(SpeechPlayer speechPlayer) {
        this.speechUtil = speechPlayer;
    }

    @Override
    public void onSpeakBegin() {
        AppLogUtil.info("SpeechUtil", "开始播放");
    }

    @Override
    public void onSpeakPaused() {
        AppLogUtil.info("SpeechUtil", "暂停播放");
    }

    @Override
    public void onSpeakResumed() {
        AppLogUtil.info("SpeechUtil", "继续播放");
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        // Static field, so every reader sees the latest value from whichever synthesis is running.
        com.prinotra.alphanote.util.SpeechPlayer.bufferProgress = percent;
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        com.prinotra.alphanote.util.SpeechPlayer.speakProgress = percent;
    }

    @Override
    public void onCompleted(SpeechError error) {
        // A null error means playback finished normally; otherwise the error's plain description
        // is logged at info level.
        if (error == null) {
            AppLogUtil.info("SpeechUtil", "播放完成");
        } else if (error != null) {
            AppLogUtil.info("SpeechUtil", error.getPlainDescription(true));
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle data) {
    }
}
