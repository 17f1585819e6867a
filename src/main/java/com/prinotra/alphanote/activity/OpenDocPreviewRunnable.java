/*
 * Runs after a file write finishes. It dismisses the shared loading dialog and opens
 * DocDisplayActivity on the written path, with the preview_doc string as the title and the final
 * flag set to true.
 */
package com.prinotra.alphanote.activity;

import android.support.v7.app.AppCompatActivity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class OpenDocPreviewRunnable implements Runnable {
    final FileWriteRunnable owner;

    OpenDocPreviewRunnable(FileWriteRunnable fileWriteRunnable) {
        this.owner = fileWriteRunnable;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        FileWriteRunnable fileWriteRunnable = this.owner;
        // The activity is reached through two owner links: from this runnable to its
        // FileWriteRunnable, then to that runnable's own owner.
        AppCompatActivity appCompatActivity = fileWriteRunnable.owner.activity;
        DocDisplayActivity.startFromPath(appCompatActivity, fileWriteRunnable.path, appCompatActivity.getResources().getString(R.string.preview_doc), true);
    }
}
