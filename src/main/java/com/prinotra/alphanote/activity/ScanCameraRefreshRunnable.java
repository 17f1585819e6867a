package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

class ScanCameraRefreshRunnable implements Runnable {
  final ScanFolderCallback3 owner;

  ScanCameraRefreshRunnable(ScanFolderCallback3 owner) {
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
