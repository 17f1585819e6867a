/*
 * Confirm button of the scan delete dialog. It closes that dialog and logs the event. It then
 * either shows a warning that the file cannot be deleted yet, or asks the fragment to delete the
 * directory, with DirectoryDeleteSuccessListener handling the result.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BaseAlertDialog;

/** 删除扫描文件点击 */
class ScanDeleteClickListener implements View.OnClickListener {
  final ScanDeleteMenuListener outer;

  ScanDeleteClickListener(ScanDeleteMenuListener outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    outer.fragment.mobileDialog.dismiss();
    TrackEvents.trackEvent(outer.fragment.getContext(), TrackEvents.SCAN_LIST_DELETE);
    // The list may have shrunk since the menu opened; an out-of-range position returns without
    // doing anything.
    if (outer.position >= outer.fragment.sectionList.size()) return;
    final DirectoryItem item = outer.fragment.sectionList.get(outer.position).t;
    // Deletion goes ahead only when syncPaused is true and the item's isSync() returns true; every
    // other case shows the warning.
    if (!outer.fragment.syncPaused || !item.isSync()) {
      // Any earlier confirm dialog is closed before the field is replaced, so only one is shown.
      if (outer.fragment.confirmDialog != null) {
        outer.fragment.confirmDialog.dismiss();
      }
      outer.fragment.confirmDialog = new BaseAlertDialog(outer.fragment.getContext());
      outer.fragment.confirmDialog.show();
      outer
          .fragment
          .confirmDialog
          .setMessage("未完成同步，不能删除文件")
          .setPositiveButton("确定", new DeleteWarningDismissListener(this));
      return;
    }
    outer
        .fragment
        .deleteDir(
            item.getDirId(),
            new DirectoryDeleteSuccessListener(this, item));
  }
}
