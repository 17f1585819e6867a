/*
 * Shows the scan list only when the activity's isFilterPanelShown flag is set; otherwise it does
 * nothing.
 */
package com.prinotra.alphanote.activity;

class ScanResumeRunnable implements Runnable {
  final ScanActivity activity;

  ScanResumeRunnable(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (this.activity.isFilterPanelShown) {
      this.activity.showScanList();
    }
  }
}
