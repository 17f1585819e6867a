/*
 * Picks hideBars or showBars from the activity's barsVisible flag at tap time, so that flag must
 * match what is on screen.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Toggles the preview panel on each tap.
 */
class PreViewImageBarsToggleClickListener implements android.view.View.OnClickListener {
  final PreViewImageActivity.ImagePagerAdapter host;

  PreViewImageBarsToggleClickListener(PreViewImageActivity.ImagePagerAdapter host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    if (host.activity.barsVisible) {
      host.activity.hideBars();
    } else {
      host.activity.showBars();
    }
  }
}
