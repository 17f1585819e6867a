/*
 * Confirms inserting the translated audio into the current note. It closes the share dialog,
 * records a tracking event, marks the activity as edited and shows a short toast saying the item
 * was added.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;

/**
 * 添加按钮的点击事件
 */
class NoteAudioAddClickListener implements View.OnClickListener {

    final NoteAudioTranslateActivity activity;

    NoteAudioAddClickListener(NoteAudioTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareDialog.dismiss();
        TrackEvents.trackEvent(activity, TrackEvents.NOTE_AUDIO_TRANSLATE_INSERT_TO_CURRENT);
        activity.hasEdited = true;
        ToastUtil.showShortToast(activity, "添加成功");
    }
}
