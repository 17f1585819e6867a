/*
 * Per-tick handler for transcript playback. On each Long tick it reads the media player position,
 * highlights the transcript sentence whose time range contains it, updates the elapsed-time label
 * and seek bar, and scrolls the transcript in proportion to progress.
 */
package com.prinotra.alphanote.activity;

import android.text.Html;

import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.util.TimeUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class PlaybackProgressListener implements Consumer<Long>{
    final NoteAudioTranslateActivity activity;

    PlaybackProgressListener(NoteAudioTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Long tick) throws Exception {
        // Highlight the sentence that is currently being played
        VoiceNoteContent.Content content;
        // Both bounds are strict, so a position exactly at bg or ed matches no sentence. The first
        // matching sentence wins, and when none matches the previous text stays shown.
        for (int j = 0; j < activity.voiceNoteContent.getContents().size(); j++) {
            content = activity.voiceNoteContent.getContents().get(j);
            if (activity.mediaPlayer.getCurrentPosition() > Long.parseLong(content.getBg()) && activity.mediaPlayer.getCurrentPosition() < Long.parseLong(content.getEd())) {
                // replace marks every occurrence of the sentence text, so a repeated sentence is
                // highlighted at each place it appears.
                String text = activity.transcriptText.replace(content.getOnebest(), String.format("<font color='#ed6c00'>%s</font>", content.getOnebest()));
                activity.mTransferContentTv.setText(Html.fromHtml(text));
                break;
            }
        }

        activity.beginTimeTv.setText(TimeUtil.formatAsMinutesSeconds(activity.mediaPlayer.getCurrentPosition()));
        activity.mNoteAudioplayerSeekbar.setProgress(activity.mediaPlayer.getCurrentPosition());

        // Scroll the transcript along with the playback progress
        float visibleRatio = activity.mediaPlayer.getCurrentPosition() * 1.0f / activity.scrollOffset;
        // Example: position 30000, scrollOffset 60000 gives ratio 0.5; textHeight 2000 gives
        // yOffset 1000. With screenWidth 1080, finalOffset is 1000 - 540 = 460.
        int yOffset = (int) (activity.textHeight * visibleRatio);
        int finalOffset = yOffset - activity.screenWidth / 2;
        // Scrolling happens only while the offset is inside the text and past half a screen width,
        // so the start of playback stays at the top.
        if (yOffset < activity.textHeight && finalOffset > 0) {
            activity.scrollView.scrollTo(0, finalOffset);
        }
    }
}
