/*
 * Holds a ScanFragment and, each time it runs, calls its reloadDirectories on whatever thread runs
 * it.
 */
package com.prinotra.alphanote.fragment;

/**
 * Reloads the folder list from the database.
 */
class ScanListRefreshRunnable implements Runnable {
    final ScanFragment fragment;

    ScanListRefreshRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadDirectories();
    }
}
