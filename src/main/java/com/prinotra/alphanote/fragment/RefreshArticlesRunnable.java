/*
 * UI-thread task posted when a directory's image stream completes; it makes the scan fragment
 * reload its directories.
 */
package com.prinotra.alphanote.fragment;

class RefreshArticlesRunnable implements Runnable {
    final SyncImageInfoSubscriber imageTask;

    RefreshArticlesRunnable(SyncImageInfoSubscriber imageTask) { this.imageTask = imageTask; }

    public void run() { this.imageTask.scanFragment.reloadDirectories(); }
}
