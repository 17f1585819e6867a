package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for iFlytek's speech SDK (MSC), which no registry serves. There is no synthesis engine
 * here: speaking reports begin, progress and completion for the whole text on the main thread.
 */
public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean speaking;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return synthesizer;
    }

    /**
     * Accepts and ignores every parameter, so voice, speed and TTS_AUDIO_PATH have no effect; the
     * library applies them.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        handler.removeCallbacksAndMessages(null);
        speaking = true;
        int end = text.length();
        handler.post(() -> {
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, end, null);
            listener.onSpeakProgress(100, 0, end);
            speaking = false;
            listener.onCompleted(null);
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        speaking = false;
    }

    /**
     * Does nothing; the library pauses playback, and resumeSpeaking continues it.
     */
    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }
}
