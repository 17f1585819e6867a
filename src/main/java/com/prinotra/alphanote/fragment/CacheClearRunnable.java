/*
 * When run, dismisses the loading dialog shown through FreshLoadingDialogUtil. It holds the
 * EdgePointsLoader that created it.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class CacheClearRunnable implements Runnable {
    final EdgePointsLoader owner;

    CacheClearRunnable(EdgePointsLoader edgepointsloader) {
        owner = edgepointsloader;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }
}
