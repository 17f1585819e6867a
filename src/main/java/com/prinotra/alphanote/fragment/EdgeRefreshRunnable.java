/*
 * Posted to the UI thread once the detected edge points are set, to close the loading dialog.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/** 边缘识别完成后关闭加载框 */
class EdgeRefreshRunnable implements Runnable {
  final EdgePointsLoader owner;

  EdgeRefreshRunnable(EdgePointsLoader owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    FreshLoadingDialogUtil.dismiss();
  }
}
