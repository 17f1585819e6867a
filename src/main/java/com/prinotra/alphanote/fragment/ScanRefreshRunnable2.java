package com.prinotra.alphanote.fragment;

/**
 * Reloads directories, then refreshes the scan UI.
 */
class ScanRefreshRunnable2 implements Runnable {
    final ScanImageDownloadObserver refreshTask;

    ScanRefreshRunnable2(ScanImageDownloadObserver refreshTask) { this.refreshTask = refreshTask; }

    public void run() { this.refreshTask.fragment.reloadDirectories(); this.refreshTask.fragment.notifyUiRefresh(); }
}
