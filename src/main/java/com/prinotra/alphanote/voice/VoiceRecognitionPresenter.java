/*
 * Records speech through the Baidu ASR EventManager, shows the recognized text on
 * EditVoiceActivity, and saves the result. Each start of recognition writes audio to a new PCM
 * file added to pcmFiles, so pausing and resuming yields one file per segment. startMillis and
 * elapsedMillis add the segment times into one duration. onEvent routes partial and final text to
 * the view and restarts recognition after an error. Saving merges the PCM files into one WAV,
 * uploads it through uploadFile and hands the result to MergeUploadCallback. The Retrofit calls
 * pass their results to subscriber classes built with this presenter.
 */
package com.prinotra.alphanote.voice;

import android.app.Activity;
import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.activity.EditVoiceActivity;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.RecogResult;
import com.prinotra.alphanote.entity.VoiceInfo;
import com.prinotra.alphanote.api.VoiceNoteService;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.presenter.UploadPresenter;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.WavWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 语音识别Presenter
 * 负责处理语音识别相关的业务逻辑
 */
public class VoiceRecognitionPresenter extends UploadPresenter<EditVoiceActivity> implements EventListener {
    
    // 识别相关状态
    private EventManager eventManager;
    // 录音计时管理
    private long startMillis;
    /**
     * Holds the duration of all finished segments; the running segment is added only while
     * recording.
     */
    private long elapsedMillis;
    // 最后识别结果时间
    private long lastPartialMillis;
    // 用户保存相关
    VoiceInfo voiceInfo;
    /**
     * Holds one PCM path per recognition start; mergeAndUpload passes the whole list to WavWriter.
     */
    private List<String> pcmFiles = new ArrayList<>();
    private boolean recording;

    /**
     * Resetting lastPartialMillis means a partial result arriving within 6 seconds is appended
     * instead of being shown through showPartialResult.
     */
    public void updateDuration(long millis) {
        lastPartialMillis = System.currentTimeMillis();
        getView().showPartialResult("", millis);
    }

    /**
     * 获取错误码对应的错误信息
     */
    public static String getErrorMessage(int errorCode) {
        // Codes 1 to 9 have fixed messages; any other code, for example 12, gives "未知错误:12".
        switch (errorCode) {
            case 1: return "连接超时";
            case 2: return "网络问题";
            case 3: return "音频问题";
            case 4: return "服务端错误";
            case 5: return "其它客户端错误";
            case 6: return "没有语音输入";
            case 7: return "没有匹配的识别结果";
            case 8: return "引擎忙";
            case 9: return "权限不足";
            default: return "未知错误:" + errorCode;
        }
    }

    private LifecycleActivity view2;

    public VoiceRecognitionPresenter(Activity activity) {
        // The activity must be a LifecycleActivity or the cast throws; its lifecycle bounds the
        // Retrofit calls below.
        view2 = (LifecycleActivity) activity;
    }

    /**
     * voiceInfo is stored before the upload starts, so later steps such as saveVoiceInfo can send
     * it.
     */
    public void beginSave(VoiceInfo voiceInfo) {
        getView().showMessage(AlphaNoteApplication.appContext.getString(R.string.voice_note_save_loading));
        this.voiceInfo = voiceInfo;
        processVoice();
    }

    boolean enabled = true;
    private void processVoice() {
        mergeAndUpload();
    }

    /**
     * 开始语音识别
     */
    public void startRecognition(Context context) {
        // Does nothing unless recording is already true, so callers must set it first, as
        // resumeRecording does.
        if (!recording) return;
        eventManager = EventManagerFactory.create(context, "asr");
        eventManager.registerListener(this);
        eventManager.send("asr.start", buildRecognitionParams(), null, 0, 0);
    }

    /**
     * 构建识别参数
     */
    private String buildRecognitionParams() {
        // Each call adds a new PCM output path, so every recognition start records into its own
        // file.
        String pcmPath = FileUtils.getBaiduAudioDir() + File.separator + UUID.randomUUID() + ".pcm";
        pcmFiles.add(pcmPath);
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("pid", 1936);
        args.put("accept-audio-data", "false");
        args.put("disable-punctuation", "false");
        args.put("accept-audio-volume", false);
        args.put("vad.endpoint-timeout", 0);
        args.put("vad", "model-vad");
        args.put("prop", 20000);
        args.put("accept-audio-data", true);
        args.put("outfile", pcmPath);
        String params = new JSONObject(args).toString();
        AppLogUtil.log("V3.0", "输入参数：" + params);
        return params;
    }

    /**
     * 提交语音笔记到服务器
     */
    public void submitVoice(String voiceInfoId) {
        // bindToLifecycle ties the request to view2's lifecycle; the response goes to
        // UploadVoiceSubscriber.
        RetrofitFactory.buildQuaternaryRetrofit().create(VoiceNoteService.class).getVoiceNoteContent(voiceInfoId)
                .compose(view2.bindToLifecycle()).compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                .subscribe(new UploadVoiceSubscriber(this, AlphaNoteApplication.appContext));
    }

    /**
     * 获取录音时长
     */
    public long getElapsedMillis() {
        // For example, 5000 ms already stored plus a segment started 3000 ms ago gives 8000.
        if (recording) {
            return System.currentTimeMillis() - startMillis + elapsedMillis;
        }
        return elapsedMillis;
    }

    /**
     * 是否正在录音
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        // The running segment is added only once; a second call while stopped leaves elapsedMillis
        // unchanged.
        if (recording) {
            elapsedMillis = System.currentTimeMillis() - startMillis + elapsedMillis;
        }
        recording = false;
        if (eventManager != null) {
            eventManager.send("asr.stop", null, null, 0, 0);
        }
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        startMillis = System.currentTimeMillis();
        recording = true;
        // Without an existing EventManager only the timing starts; the engine is created in
        // startRecognition.
        if (eventManager != null) {
            eventManager.send("asr.start", buildRecognitionParams(), null, 0, 0);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // After release, startRecording no longer sends asr.start until startRecognition creates a
        // new manager.
        if (eventManager != null) {
            eventManager.send("asr.stop", "{}", null, 0, 0);
            eventManager.unregisterListener(this);
            eventManager = null;
        }
    }

    /**
     * 继续录音
     */
    public void resumeRecording() {
        // recording is set before startRecognition because that method returns early when
        // recording is false.
        recording = true;
        startMillis = System.currentTimeMillis();
        startRecognition(AlphaNoteApplication.appContext);
    }
    
    /**
     * 暂停录音
     */
    public void pauseRecording() {
        if (recording) {
            elapsedMillis = System.currentTimeMillis() - startMillis + elapsedMillis;
        }
        recording = false;
        if (eventManager != null) {
            eventManager.send("asr.stop", null, null, 0, 0);
        }
    }

    public void mergeAndUpload() {
        WavWriter wavWriter = new WavWriter();
        // The merged WAV gets a random name in the same directory as the PCM segments.
        String wavPath = FileUtils.getBaiduAudioDir() + File.separator + UUID.randomUUID() + ".wav";
        wavWriter.mergePcm(pcmFiles, wavPath);
        // No progress callback is given; the upload lands under "upload/" with a new UUID name.
        uploadFile(wavPath, "upload/", new MergeUploadCallback(this), ".wav", null);
    }

    /**
     * 语音识别事件回调
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        if (name.equals("asr.ready") || name.equals("asr.begin") || name.equals("asr.end")) {
            // 引擎准备完毕、识别开始、说话结束
        } else if (name.equals("asr.partial")) {
            // 临时识别结果
            long now = System.currentTimeMillis();
            RecogResult recogResult = RecogResult.parseJson(params);
            String[] results = recogResult.getResultsRecognition();

            // A final result goes to showFinalText; only the first recognized string is used.
            if (recogResult.isFinalResult()) {
                getView().showFinalText(results[0]);
            } else {
                if (recogResult.isPartialResult()) {
                    // A gap of more than 6 seconds since the previous partial result shows the
                    // text with the current duration, while shorter gaps append it. For example, a
                    // previous result at 10000 ms and this one at 17000 ms gives a 7000 ms gap, so
                    // showPartialResult is called.
                    if (now - lastPartialMillis > 6000) {
                        getView().showPartialResult(results[0], getElapsedMillis());
                    } else {
                        // partial 临时结果
                        getView().appendText(results[0]);
                    }
                } else if (recogResult.isNluResult()) {
                    // 一句话的语义解析结果
                }
            }

            // Updated after every partial event, final or not, so the 6 second gap is measured
            // from the latest one.
            lastPartialMillis = System.currentTimeMillis();
        } else if (name.equals("asr.finish")) {
            // 识别结束，出错时重新开始识别
            RecogResult recogResult = RecogResult.parseJson(params);
            // An error ends the current segment's timing and starts a new recognition with a new
            // PCM file, so the recording carries on.
            if (recogResult.hasError()) {
                recogResult.getError();
                pauseRecording();
                resumeRecording();
            }
        } else if (name.equals("asr.long-speech.finish")) {
            // 长语音识别结束
        } else if (name.equals("asr.exit")) {
            // 识别引擎已经结束释放
        } else if (name.equals("asr.volume")) {
            // 录音音量数据。
        } else if (name.equals("asr.audio")) {
            // 识别录音数据。
        }
    }

    public void loadVoiceNote(String voiceId) {
        // The request is tied to view2's lifecycle, and its result goes to LoadVoiceSubscriber.
        RetrofitFactory.buildQuaternaryRetrofit().create(VoiceNoteService.class).getVoiceNote(voiceId)
                .compose(view2.bindToLifecycle()).compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                .subscribe(new LoadVoiceSubscriber(this, AlphaNoteApplication.appContext));
    }

    public void saveVoiceInfo() {
        // Sends the voiceInfo stored by beginSave; the result is handled by SaveVoiceSubscriber.
        RetrofitFactory.buildQuaternaryRetrofit().create(VoiceNoteService.class).createVoiceNote(voiceInfo)
                .compose(view2.bindToLifecycle()).compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                .subscribe(new SaveVoiceSubscriber(this, AlphaNoteApplication.appContext));
    }
}
