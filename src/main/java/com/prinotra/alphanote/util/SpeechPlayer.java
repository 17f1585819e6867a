/*
 * Text-to-speech wrapper around SpeechSynthesizer, used as a lazily created singleton bound to the
 * application context. The synthesizer is static and created once, and each speak call first
 * clears and reapplies the voice parameters, then starts synthesis. The default listener writes
 * buffering and playback percentages into the static bufferProgress and speakProgress fields.
 * pause, resume and stop act on whatever the synthesizer is doing at the time.
 */
package com.prinotra.alphanote.util;

import android.content.Context;
import android.os.Environment;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SpeechPlayer {
    private static final String TAG = "SpeechUtil";
    private static String engineType = SpeechConstant.TYPE_CLOUD;
    private static String voiceName = "xiaoyan";
    // 百分比
    static int bufferProgress;
    Context context;
    private InitListener initListener;
    static com.prinotra.alphanote.util.SpeechPlayer instance = null;
    /**
     * Set, like bufferProgress, only by the default SpeechSynthesizerListener, so neither value
     * moves when speakWithListener is given another listener.
     */
    static int speakProgress;
    private static SpeechSynthesizer synthesizer;
    private SynthesizerListener synthesizerListener;

    private void initSynthesizer() {
        if (null == synthesizer) {
            synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
        }
    }

    private void applyParameters() {
        // Clearing first keeps settings from an earlier call from carrying over. The cloud branch
        // then sets voice, speed, pitch and volume, and the local branch sets an empty voice name.
        synthesizer.setParameter(SpeechConstant.PARAMS, null);//清空参数 默认合成参数

        if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
            synthesizer.setParameter(SpeechConstant.SPEED, "50");
            synthesizer.setParameter(SpeechConstant.PITCH, "50");
            synthesizer.setParameter(SpeechConstant.VOLUME, "50");
        } else {
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            synthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
        }
        synthesizer.setParameter(SpeechConstant.STREAM_TYPE, "3");

        // 设置播放合成音频打断音乐播放
        synthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        synthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");//合成的音频文件格式
        // Synthesized audio is also saved as a wav file at msc/tts.wav under external storage.
        synthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    private SpeechPlayer(Context context) {
        // Listeners are created before initSynthesizer so that initListener is non-null when
        // handed to createSynthesizer.
        initListener = new SpeechInitListener(this);
        synthesizerListener = new SpeechSynthesizerListener(this);
        this.context = context;
        initSynthesizer();
    }

    public void resume() {
        if (null != synthesizer) {
            synthesizer.resumeSpeaking();
        }
    }

    public void stop() {
        // stop acts only while speaking; pause and resume are passed on whenever a synthesizer
        // exists.
        if (null != synthesizer && synthesizer.isSpeaking()) {
            synthesizer.stopSpeaking();
        }
    }

    /**
     * 单例模式
     */
    public static com.prinotra.alphanote.util.SpeechPlayer getInstance() {
        if (instance == null) {
            instance = new com.prinotra.alphanote.util.SpeechPlayer(AlphaNoteApplication.appContext);
        }
        return instance;
    }

    public void pause() {
        if (null != synthesizer) {
            synthesizer.pauseSpeaking();
        }
    }

    public void speak(String text) {

        // 开始播放
        speakWithListener(text, synthesizerListener);
    }

    public void speakWithListener(String text, SynthesizerListener synthesizerListener) {
        applyParameters();//应用参数设置

        // A non-SUCCESS start code is only logged; callers get no return value or exception.
        int code = synthesizer.startSpeaking(text, synthesizerListener);

        if (code != ErrorCode.SUCCESS) {
            AppLogUtil.error(TAG, "语音合成失败,错误码: " + code);
        }
    }
}
