package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Only hides the loading dialog; no sync follows.
 */
class ScanCameraStopRunnable implements Runnable {
  final ScanFolderCallback3 owner;

  ScanCameraStopRunnable(ScanFolderCallback3 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    LoadingDialogUtil2.dismiss();
  }
}
