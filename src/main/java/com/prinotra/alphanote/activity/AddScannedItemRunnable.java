/*
 * Adds a finished cropped item to the scan list on the UI thread and scrolls to it, then updates
 * the empty or done views, the preview and the capture state.
 */
package com.prinotra.alphanote.activity;

import android.support.v7.widget.RecyclerView;

import com.prinotra.alphanote.entity.CroppedFileItem;

class AddScannedItemRunnable implements Runnable {
  final ScanFolderAddActivity activity;
  final CroppedFileItem item;

  AddScannedItemRunnable(ScanFolderAddActivity activity,
                         CroppedFileItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void run() {
    // A null item skips the insertion but still refreshes the views and resets capture.
    if (item != null) {
      activity.croppedItems.add(item);
      // After the add, the new row is the last one, so with three items position 2 is both
      // notified and scrolled to.
      activity.scanAdapter.notifyItemInserted(activity.croppedItems.size() - 1);
      // 滚动到新添加的项目
      RecyclerView scanRecyclerView = activity.scanRecyclerView;
      if (scanRecyclerView != null) {
        scanRecyclerView.scrollToPosition(activity.croppedItems.size() - 1);
      }
    }

    // 显示结果布局
    if (activity.croppedItems != null && activity.croppedItems.size() > 0) {
      activity.hideEmptyShowDone();
    } else {
      activity.showEmptyHideDone();
    }

    activity.refreshPreview();
    activity.resetCaptureState();
  }
}
