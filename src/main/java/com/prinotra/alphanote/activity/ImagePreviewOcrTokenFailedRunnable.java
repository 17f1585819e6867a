/*
 * Runnable tied to an ImagePreviewTextOcrTokenListener. Its run calls
 * FreshLoadingDialogUtil.dismiss and nothing more, so the user sees no error text.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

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
    FreshLoadingDialogUtil.dismiss();
  }
}
