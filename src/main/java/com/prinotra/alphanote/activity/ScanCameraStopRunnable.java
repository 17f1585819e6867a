/*
 * Dismisses the loading dialog through FreshLoadingDialogUtil and does nothing else, so running it
 * changes no scan state.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ScanCameraStopRunnable implements Runnable {
  final ScanSyncFilesResultCallback owner;

  ScanCameraStopRunnable(ScanSyncFilesResultCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    FreshLoadingDialogUtil.dismiss();
  }
}
