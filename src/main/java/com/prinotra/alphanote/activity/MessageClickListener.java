/*
 * Forwards clicks to the message activity's onViewClicked through ButterKnife's debouncing
 * listener, which collapses rapid repeated clicks.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageClickListener extends DebouncingOnClickListener {
  final MessageActivity_ViewBinding binding;
  final MessageActivity activity;

  MessageClickListener(MessageActivity_ViewBinding binding,
                       MessageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
