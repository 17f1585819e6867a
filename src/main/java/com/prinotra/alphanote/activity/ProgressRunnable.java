/*
 * Sets the loading dialog's message to the progress value followed by a percent sign, so 42 shows
 * as "42%"; the holder is stored but not read.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * File : ProgressRunnable
 * Description : 进度回调runnable
 */
class ProgressRunnable implements Runnable {

    final FileAddToTaskCallback holder;

    final int progress;

    ProgressRunnable(FileAddToTaskCallback holder, int progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.setMessage(progress + "%");
    }


}
