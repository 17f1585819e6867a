package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

class ScanCameraRefreshRunnable implements Runnable {
  final ScanSyncFilesResultCallback owner;

  ScanCameraRefreshRunnable(ScanSyncFilesResultCallback owner) {
    this.owner = owner;
  }

  /**
   * Closes the loading dialog first, then syncs scan files and restarts preview if it is ready.
   */
  @Override
  public void run() {
    LoadingDialogUtil2.dismiss();
    owner.activity.syncScanFiles();
    owner.activity.retryPreviewIfReady();
  }
}
