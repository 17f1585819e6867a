/*
 * Network callback for a voice-note transcription request made from EditNoteActivity for one
 * AudioComponent. A failure shows a poor-network toast. A success picks one of four cases from the
 * returned VoiceNoteContent. Null content, or content without contents, only informs the user, and
 * only while the component's translate state is 1. An end time of 0, or non-null contents, moves
 * state 1 to 2, restyles the component's status label, stops playback and recording, and opens
 * NoteAudioTranslateActivity with the content and the component's paths, creation time and audio
 * id.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.knife.AudioComponent;

class VoiceTranslateObserver extends NoteResultCallback<NoteResult<VoiceNoteContent>> {
    final EditNoteActivity activity;
    final AudioComponent audioComponent;

    VoiceTranslateObserver(EditNoteActivity editNoteActivity, Context context, AudioComponent audioComponent) {
        super(context);
        this.activity = editNoteActivity;
        this.audioComponent = audioComponent;
    }

    /**
     * Every failed result gets the same generic toast; the result itself is not examined.
     */
    @Override
    protected void onFailure(NoteResult<VoiceNoteContent> noteResult) {
        ToastUtil.showLongToast(this.activity, "当前网络不佳");
    }

    /**
     * data is cast without a type check, so it must be a VoiceNoteContent or null.
     */
    @Override
    protected void onSuccess(Object data) {
        VoiceNoteContent voiceNoteContent = (VoiceNoteContent) data;
        // With no content yet, only a component still in state 1 gets the tracking event and the
        // in-progress toast.
        if (voiceNoteContent == null) {
            if (this.audioComponent.getTranslateState() == 1) {
                TrackEvents.trackEvent(this.activity, TrackEvents.NOTE_AUDIO_CHECK_TRANSLATE_STATE);
                ToastUtil.showLongToast(this.activity, "正在转写中，请稍后...");
            }
        } else if (voiceNoteContent.getEndTime() == 0) {
            FreshLoadingDialogUtil.dismiss();
            // Only a component in state 1 moves to 2 and has its label restyled; later opens skip
            // this step.
            if (this.audioComponent.getTranslateState() == 1) {
                this.audioComponent.setTranslateState(2);
                TextView textView = (TextView) this.audioComponent.findViewById(R.id.audio_translate_tv);
                textView.setText("转写完成 点击查看");
                textView.setBackgroundResource(R.color.audio_translate_state_success);
                textView.setTextColor(this.activity.getResources().getColor(R.color.orange_normal));
            }
            // Playback is paused, title focus reset and any recording stopped before the result
            // screen starts.
            this.activity.pauseAudioPlayback();
            this.activity.resetTitleFocus();
            if (this.activity.isRecording) {
                this.activity.stopRecording();
            }
            NoteAudioTranslateActivity.start(this.activity, voiceNoteContent, this.audioComponent.getPath(), this.audioComponent.getLocalPath(), String.valueOf(this.audioComponent.getCreateTime()), this.audioComponent.getAudioId());
        } else if (voiceNoteContent.getContents() == null) {
            if (this.audioComponent.getTranslateState() == 1) {
                TrackEvents.trackEvent(this.activity, TrackEvents.NOTE_AUDIO_CHECK_TRANSLATE_STATE);
                if (StringUtil.isNotEmpty(voiceNoteContent.getTransferMessage())) {
                    ToastUtil.showLongToast(this.activity, voiceNoteContent.getTransferMessage());
                } else if (voiceNoteContent.getEndTime() == -1) {
                    ToastUtil.showLongToast(this.activity, "正在转写中，请稍后...");
                } else {
                    ToastUtil.showLongToast(this.activity, "录音转写预计在" + DateUtil.formatDateTime(voiceNoteContent.getEndTime()) + "完成");
                }
            }
        } else {
            // When contents are present, the steps match the end-time-0 case.
            FreshLoadingDialogUtil.dismiss();
            if (this.audioComponent.getTranslateState() == 1) {
                this.audioComponent.setTranslateState(2);
                TextView textView = (TextView) this.audioComponent.findViewById(R.id.audio_translate_tv);
                textView.setText("转写完成 点击查看");
                textView.setBackgroundResource(R.color.audio_translate_state_success);
                textView.setTextColor(this.activity.getResources().getColor(R.color.orange_normal));
            }
            this.activity.pauseAudioPlayback();
            this.activity.resetTitleFocus();
            if (this.activity.isRecording) {
                this.activity.stopRecording();
            }
            NoteAudioTranslateActivity.start(this.activity, voiceNoteContent, this.audioComponent.getPath(), this.audioComponent.getLocalPath(), String.valueOf(this.audioComponent.getCreateTime()), this.audioComponent.getAudioId());
        }
    }
}
