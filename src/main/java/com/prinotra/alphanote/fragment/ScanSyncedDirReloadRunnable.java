/*
 * Reaches the ScanFragment through the observer's fragment field and runs reloadDirectories, then
 * notifyUiRefresh, in that order, on the running thread.
 */
package com.prinotra.alphanote.fragment;

/**
 * Reloads directories, then refreshes the scan UI.
 */
class ScanSyncedDirReloadRunnable implements Runnable {
    final ScanImageDownloadObserver refreshTask;

    ScanSyncedDirReloadRunnable(ScanImageDownloadObserver refreshTask) { this.refreshTask = refreshTask; }

    public void run() { this.refreshTask.fragment.reloadDirectories(); this.refreshTask.fragment.notifyUiRefresh(); }
}
