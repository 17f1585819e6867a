/*
 * Reports a failed Excel scan on ImagePreviewActivity with a centered toast from a string
 * resource, then dismisses the loading dialog. As a Runnable, it can be posted to the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class ScanExcelFailRunnable implements Runnable {
  final ImagePreviewActivity activity;

  ScanExcelFailRunnable(ImagePreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ToastUtil.showCenterToastRes(this.activity, R.string.scan_excel_fail);
    FreshLoadingDialogUtil.dismiss();
  }
}
