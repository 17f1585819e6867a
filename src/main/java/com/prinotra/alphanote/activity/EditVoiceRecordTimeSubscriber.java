/*
 * On each Long tick, moves the timeline mark to the current time. While recording, this is the
 * recorder's elapsed millis; otherwise it is the media player's playback position.
 */
package com.prinotra.alphanote.activity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class EditVoiceRecordTimeSubscriber implements Consumer<Long> {
  final EditVoiceActivity activity;

  EditVoiceRecordTimeSubscriber(EditVoiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(@NonNull Long o) throws Exception {
    if (this.activity.recordMode) {
      this.activity.mRecordTimeLineVtl.scheduleMark(this.activity.recorder.getElapsedMillis());
    } else {
      this.activity.mRecordTimeLineVtl.scheduleMark(this.activity.mediaPlayer.getCurrentPosition());
    }
  }
}
