/*
 * Click listener that passes each click to NoteImageDisplayActivity.onViewClick; as a
 * DebouncingOnClickListener, it ignores further clicks until its reset has run on the main thread.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoteImageDisplayClickListener extends DebouncingOnClickListener {
  final NoteImageDisplayActivity_ViewBinding binding;

  final NoteImageDisplayActivity activity;

  NoteImageDisplayClickListener(NoteImageDisplayActivity_ViewBinding binding,
      NoteImageDisplayActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onViewClick(v);
  }
}
