/*
 * Click handler that finishes the mind map web activity, closing that screen.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class MindMapCloseListener implements View.OnClickListener {
  final MindMapWebActivity activity;

  MindMapCloseListener(MindMapWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.finish();
  }
}
