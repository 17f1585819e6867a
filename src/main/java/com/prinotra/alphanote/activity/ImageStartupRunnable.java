package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

class ImageStartupRunnable implements Runnable {

    final ImageActivity activity;

    ImageStartupRunnable(final ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    /**
     * Only hides the loading dialog; the held activity is not used.
     */
    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }

}
