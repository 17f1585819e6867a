/*
 * Updates the loading-dialog message with progress divided by the activity's pendingUploads. The
 * result is formatted into the owner's objectKey string with a percent sign appended.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ProgressTextRunnable implements Runnable {
  final UploadProgressCallback owner;
  final int progress;

  ProgressTextRunnable(UploadProgressCallback owner, int progress) {
    this.owner = owner;
    this.progress = progress;
  }

  @Override
  public void run() {
    // The check skips the update when pendingUploads is zero, which would otherwise divide by
    // zero; with progress 150 and 2 uploads, the text shows 75%.
    if (owner.activity.pendingUploads > 0) {
      FreshLoadingDialogUtil.setMessage(String.format(owner.objectKey, "" + progress / owner.activity.pendingUploads + "%"));
    }
  }
}
