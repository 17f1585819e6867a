/*
 * Listener that the EditNoteActivity view binding attaches to a bound view. It holds the binding
 * and the activity, and gives each tap's view to onViewClicked, which chooses the action from it.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to EditNoteActivity.onViewClicked, so rapid repeat taps are dropped.
 */
class EditNoteQuoteClickListener extends DebouncingOnClickListener {
  final EditNoteActivity_ViewBinding binding;

  final EditNoteActivity activity;

  EditNoteQuoteClickListener(EditNoteActivity_ViewBinding binding, EditNoteActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * 监听页面 View-click.
   *
   * @param view 被点击的 view.
   */
  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
