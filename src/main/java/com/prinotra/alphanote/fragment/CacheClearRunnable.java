package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Closes the loading dialog when run.
 */
class CacheClearRunnable implements Runnable {
    final EdgePointsLoader owner;

    CacheClearRunnable(EdgePointsLoader edgepointsloader) {
        owner = edgepointsloader;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
