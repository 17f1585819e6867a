package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Dismisses the loading dialog after the detected edges are applied.
 */
class EdgeDetectedUiRunnable implements Runnable {
    final EdgeDetectRunnable detectTask;

    EdgeDetectedUiRunnable(EdgeDetectRunnable detectTask) { this.detectTask = detectTask; }

    public void run() { LoadingDialogUtil2.dismiss(); }
}
