/*
 * ButterKnife debouncing click listener on the voice-note transfer screen; it passes each accepted
 * click's view on to that activity's onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceTransferClickListener extends DebouncingOnClickListener {
  final VoiceNoteTransferActivity_ViewBinding binding;
  final VoiceNoteTransferActivity activity;

  VoiceTransferClickListener(VoiceNoteTransferActivity_ViewBinding binding,
                             VoiceNoteTransferActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
