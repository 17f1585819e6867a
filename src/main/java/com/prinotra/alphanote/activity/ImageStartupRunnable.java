/*
 * When run, dismisses the loading dialog that FreshLoadingDialogUtil manages statically, without
 * touching the ImageActivity it holds.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ImageStartupRunnable implements Runnable {

    final ImageActivity activity;

    ImageStartupRunnable(final ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
    }

}
