/*
 * LinearLayout that carries the data of one audio item: id, name, creation time, a path and a
 * local path, plus a playback state and a speech-to-text state. It holds no behaviour of its own
 * beyond plain getters and setters. Playback states are the constants 1 to 5 and start at STATE_4.
 * Text states are 0 to 2 and start at TRANSLATE_STATE_0.
 */
package com.prinotra.alphanote.widget.knife;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 音频组件
 */

public class AudioComponent extends LinearLayout {

    //播放状态
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    //转文字状态
    public static final int TRANSLATE_STATE_0 = 0;
    public static final int TRANSLATE_STATE_1 = 1;
    public static final int TRANSLATE_STATE_2 = 2;

    //转文字状态
    private int translateState = TRANSLATE_STATE_0;
    //播放状态
    private int playState = STATE_4;
    /**
     * No constructor sets these fields, so they stay null or 0 until their setters are called.
     */
    private String audioId;
    private String name;
    private long createTime;
    private String path;
    private String localPath;


    public AudioComponent(Context context) {
        super(context);
    }

    public String getAudioId() {
        return audioId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getPlayState() {
        return playState;
    }

    public int getTranslateState() {
        return translateState;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Any int is accepted; nothing here limits the value to the STATE_ constants.
     */
    public void setPlayState(int playState) {
        this.playState = playState;
    }

    /**
     * Any int is accepted, like setPlayState, with no check against the TRANSLATE_STATE_
     * constants.
     */
    public void setTranslateState(int translateState) {
        this.translateState = translateState;
    }

    public AudioComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument LinearLayout constructor exists only from API 21, so callers must guard
     * older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AudioComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
