/*
 * UI-thread task posted after edge detection fell back to whole-image corners; it only dismisses
 * the loading dialog.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class EdgeDefaultUiRunnable implements Runnable {
    final EdgeDetectRunnable detectTask;

    EdgeDefaultUiRunnable(EdgeDetectRunnable detectTask) { this.detectTask = detectTask; }

    public void run() { FreshLoadingDialogUtil.dismiss(); }
}
