/*
 * Handles a tap on the audio transcription option for one audio component in the note editor. The
 * caller decides beforehand whether the audio is within the length limit, and the click follows
 * that decision: inside the limit it records an event and starts transcription through the
 * activity, otherwise it records a separate event and shows a toast rejecting audio over three
 * hours.
 */
package com.prinotra.alphanote.activity;

import android.os.Build;
import android.view.View;

import com.prinotra.alphanote.util.NotificationPermissionHelper;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.knife.AudioComponent;

class AudioTranscribeClickListener implements View.OnClickListener {
    final EditNoteActivity activity;
    final AudioComponent audioComponent;
    final long duration;
    final boolean withinLimit;

    @Override
    public void onClick(View v) {
        // The long-press dialog is closed before either branch runs, so it also closes when
        // transcription is refused.
        activity.longClickDialog.dismiss();
        if (withinLimit) {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_AUDIO_VOICE_TO_TEXT);
            activity.translateAudio(audioComponent, duration);
            // The notification-disabled dialog is only shown on API level 19 and above. On older
            // devices transcription still starts, just without the dialog.
            if (Build.VERSION.SDK_INT >= 19) {
                NotificationPermissionHelper.showNotificationDisabledDialog(activity);
            }
        } else {
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_AUDIO_VOICE_TO_TEXT_MORE_THAN_3_HOUR);
            ToastUtil.showLongToast(activity, "超过3小时的音频文件暂不支持转写");
        }
    }

    AudioTranscribeClickListener(final EditNoteActivity activity, boolean withinLimit, AudioComponent audioComponent, long duration) {
        super();
        this.activity = activity;
        this.withinLimit = withinLimit;
        this.audioComponent = audioComponent;
        this.duration = duration;
    }
}
