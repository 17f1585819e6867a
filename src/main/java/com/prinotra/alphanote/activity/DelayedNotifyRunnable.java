/*
 * Runnable that calls uploadExcel on the activity reached through the owner's ExcelScanCallback,
 * passing that callback's imagePath and resultPath.
 */
package com.prinotra.alphanote.activity;

class DelayedNotifyRunnable implements Runnable {
  final DelayedStartTask owner;

  DelayedNotifyRunnable(DelayedStartTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ExcelScanCallback callback = owner.activity;
    callback.activity.uploadExcel(callback.imagePath, callback.resultPath);
  }
}
