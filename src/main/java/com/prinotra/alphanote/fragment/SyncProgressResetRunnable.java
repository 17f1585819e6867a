/*
 * Makes the fragment's progress bar visible again and sets the percentage text to 0%. The null
 * check on progressBar guards both views, so syncProgressTextView must be bound whenever
 * progressBar is.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

/**
 * Puts the hidden sync bar back to its starting state once a sync has finished.
 */
class SyncProgressResetRunnable implements Runnable {
    final ScanFragment fragment;

    SyncProgressResetRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.syncProgressTextView.setText("0%");
        }
    }
}
