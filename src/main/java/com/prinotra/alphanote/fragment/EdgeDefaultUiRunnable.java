package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Dismisses the loading dialog when no edges were found.
 */
class EdgeDefaultUiRunnable implements Runnable {
    final EdgeDetectRunnable detectTask;

    EdgeDefaultUiRunnable(EdgeDetectRunnable detectTask) { this.detectTask = detectTask; }

    public void run() { LoadingDialogUtil2.dismiss(); }
}
