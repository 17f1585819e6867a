/*
 * Debounced click listener that forwards each accepted click and its view to
 * NoteFragment.onViewClicked, and also keeps the NoteFragment_ViewBinding that created it.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoteFragmentClickListener extends DebouncingOnClickListener {
  final NoteFragment_ViewBinding binding;

  final NoteFragment fragment;

  NoteFragmentClickListener(NoteFragment_ViewBinding inClass, NoteFragment target) {
    binding = inClass;

    fragment = target;
  }

  @Override
  public void doClick(View v) {
    fragment.onViewClicked(v);
  }
}
