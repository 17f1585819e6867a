package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

class CloseProgressRunnable implements Runnable {
    final ScanFolderRescanResultCallback callback;

    CloseProgressRunnable(ScanFolderRescanResultCallback _callback) {
        callback = _callback;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
