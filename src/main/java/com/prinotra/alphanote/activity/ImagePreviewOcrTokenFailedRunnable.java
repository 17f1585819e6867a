package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Cancels the loading dialog; it is meant to be posted to the UI thread.
 */
class ImagePreviewOcrTokenFailedRunnable implements Runnable {
  final ImagePreviewTextOcrTokenListener tokenListener;

  ImagePreviewOcrTokenFailedRunnable(ImagePreviewTextOcrTokenListener tokenListener) {
    this.tokenListener = tokenListener;
  }

  @Override
  public void run() {
    LoadingDialogUtil2.dismiss();
  }
}
