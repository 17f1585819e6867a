package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Toggles the preview panel on each tap.
 */
class PreViewImageClickListener2 implements android.view.View.OnClickListener {
  final PreViewImageActivity.ToggleHandler host;

  PreViewImageClickListener2(PreViewImageActivity.ToggleHandler host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    if (host.outer.panelVisible) {
      host.outer.hidePanel();
    } else {
      host.outer.showPanel();
    }
  }
}
