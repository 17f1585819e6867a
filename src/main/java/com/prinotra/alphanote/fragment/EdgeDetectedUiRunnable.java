/*
 * UI-thread task posted after detected corners were set on the crop view; it only dismisses the
 * loading dialog.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class EdgeDetectedUiRunnable implements Runnable {
    final EdgeDetectRunnable detectTask;

    EdgeDetectedUiRunnable(EdgeDetectRunnable detectTask) { this.detectTask = detectTask; }

    public void run() { FreshLoadingDialogUtil.dismiss(); }
}
