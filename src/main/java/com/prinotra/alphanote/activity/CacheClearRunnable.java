/*
 * Runnable whose run step only dismisses the loading dialog shown through LoadingDialogUtil,
 * holding the ScanFolderAddConsumer it was given.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil;

class CacheClearRunnable implements Runnable {
  final ScanFolderAddConsumer owner;

  CacheClearRunnable(ScanFolderAddConsumer owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    LoadingDialogUtil.dismissLoading();
  }
}
