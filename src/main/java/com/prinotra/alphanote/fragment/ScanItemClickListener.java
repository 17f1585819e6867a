/*
 * Doodle entry of the scan long-press menu: it logs the event, opens PickUpActivity for the chosen
 * directory, then closes the menu.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.activity.PickUpActivity;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.util.TrackEvents;

/** 点击扫描文件对话框 */
class ScanItemClickListener implements View.OnClickListener {
  final ScanFragment fragment;
  final int position;

  ScanItemClickListener(ScanFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    TrackEvents.trackEvent(fragment.getContext(), TrackEvents.SCAN_LIST_DOODLE);
    DirectoryItemSection section = fragment.sectionList.get(position);
    // A header section holds no directory item, so clicking it only closes the menu.
    if (!section.isHeader) {
      PickUpActivity.launchForDirectory(fragment.getContext(), section.t, 0);
    }
    fragment.longClickDialog.dismiss();
  }
}
