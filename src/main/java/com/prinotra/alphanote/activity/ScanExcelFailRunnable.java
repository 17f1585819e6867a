package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.LoadingDialogUtil2;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Reports a failed Excel scan and hides the loading dialog.
 */
class ScanExcelFailRunnable implements Runnable {
  final ImagePreviewActivity activity;

  ScanExcelFailRunnable(ImagePreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ToastUtil.showCenterToastRes(this.activity, R.string.scan_excel_fail);
    LoadingDialogUtil2.dismiss();
  }
}
