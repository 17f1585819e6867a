package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Hides the loading dialog when run, for posting from a non-UI context.
 */
class HideProgressRunnable implements Runnable {

    final ImageOcrTokenListener owner;

    HideProgressRunnable(ImageOcrTokenListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogUtil2.dismiss();
    }
}
