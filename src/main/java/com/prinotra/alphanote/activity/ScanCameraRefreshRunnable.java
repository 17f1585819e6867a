/*
 * Dismisses the loading dialog, then calls syncScanFiles and retryPreviewIfReady on the owner's
 * activity, in that order.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ScanCameraRefreshRunnable implements Runnable {
  final ScanSyncFilesResultCallback owner;

  ScanCameraRefreshRunnable(ScanSyncFilesResultCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    FreshLoadingDialogUtil.dismiss();
    owner.activity.syncScanFiles();
    owner.activity.retryPreviewIfReady();
  }
}
