/*
 * Browse entry of the scan long-press menu: it logs the event, opens the folder list for the
 * selected directory, then closes the menu.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.activity.ScanFolderListActivity;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.util.TrackEvents;

/** 打开扫描文件的文件夹列表 */
class ScanFolderClickListener implements View.OnClickListener {
  final ScanFragment fragment;
  final int position;

  ScanFolderClickListener(ScanFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    TrackEvents.trackEvent(fragment.getContext(), TrackEvents.SCAN_LIST_BROWSE);
    DirectoryItemSection section = fragment.sectionList.get(position);
    // A header section carries no directory, and a detached fragment has no activity to start
    // from; in both cases the menu is only closed.
    if (!section.isHeader && fragment.getActivity() != null) {
      ScanFolderListActivity.start(fragment.getActivity(), section.t.getDirId());
    }
    fragment.longClickDialog.dismiss();
  }
}
