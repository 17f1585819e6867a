/*
 * On each emitted tick, copies the media player's current position into the elapsed-time label and
 * the seek bar; the tick value itself is not read.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.NonNull;

import com.prinotra.alphanote.util.TimeUtil;

import io.reactivex.functions.Consumer;

class EditNoteAudioProgressConsumer implements Consumer<Long> {

    final EditNoteActivity activity;

    EditNoteAudioProgressConsumer(EditNoteActivity editNoteActivity) {
        activity = editNoteActivity;
    }

    @Override
    public void accept(@NonNull Long aLong) throws Exception {
        // Skipped while no player exists. getCurrentPosition is in milliseconds, so the seek bar's
        // maximum must be in the same unit for the thumb to match the label.
        if(activity.mediaPlayer != null) {
            activity.audioPlayTimeTv.setText(TimeUtil.formatAsMinutesSeconds(activity.mediaPlayer.getCurrentPosition()));
            activity.noteAudioPlayerSeekbar.setProgress(activity.mediaPlayer.getCurrentPosition());
        }
    }
}
