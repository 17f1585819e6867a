/*
 * Closes the shared loading dialog when run.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class HideProgressRunnable implements Runnable {

    final ImageOcrTokenListener owner;

    HideProgressRunnable(ImageOcrTokenListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // FreshLoadingDialogUtil holds the dialog statically, so this step needs nothing from
        // owner.
        FreshLoadingDialogUtil.dismiss();
    }
}
