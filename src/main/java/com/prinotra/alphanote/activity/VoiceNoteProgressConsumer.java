/*
 * On each Long tick, this highlights the transcript segment under the playback position and moves
 * the seek bar to that position in milliseconds.
 */
package com.prinotra.alphanote.activity;

import android.text.Html;

import com.prinotra.alphanote.entity.VoiceNoteContent;

class VoiceNoteProgressConsumer implements io.reactivex.functions.Consumer<Long> {
    final VoiceNoteTransferActivity activity;

    VoiceNoteProgressConsumer(VoiceNoteTransferActivity voiceNoteTransferActivity) {
        this.activity = voiceNoteTransferActivity;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull Long l) throws Exception {
        for (VoiceNoteContent.Content content : this.activity.voiceNoteContent.getContents()) {
            // Both bounds are exclusive: position 1500 matches bg 1000 and ed 2000, but not bg
            // 1500. The first match wins. With no match, the label keeps its previous text.
            if (this.activity.mediaPlayer.getCurrentPosition() > Long.parseLong(content.getBg()) && this.activity.mediaPlayer.getCurrentPosition() < Long.parseLong(content.getEd())) {
                // replace wraps every occurrence of that segment's text in contentText, not only
                // the one at this time.
                this.activity.mTransferContentTv.setText(Html.fromHtml(this.activity.contentText.replace(content.getOnebest(), String.format("<font color='#ed6c00'>%s</font>", new Object[]{content.getOnebest()}))));
                break;
            }
        }
        this.activity.mNoteAudioplayerSeekbar.setProgress(this.activity.mediaPlayer.getCurrentPosition());
    }
}
