package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

class DismissProgressRunnable implements Runnable {
    final ScanSelectListener listener;

    DismissProgressRunnable(ScanSelectListener _listener) {
        listener = _listener;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
