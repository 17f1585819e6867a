/*
 * Moves the download progress indicator of the directory now being synced, so its offset reflects
 * how many images have been saved.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.DirectoryItemSection;

class DownloadProgressRunnable implements Runnable {
    final ScanFragment fragment;

    DownloadProgressRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This is float division of the saved count by the sync counter. For example, 3 of 12
        // gives 0.25, so a 40-pixel-tall view moves up 10 pixels; a zero syncCounter gives
        // infinity or NaN.
        float ratio = fragment.scanCount * 1.0f / fragment.syncCounter;
        if (fragment.sectionList != null && fragment.sectionList.size() > 0) {
            for (int i = 0; i < fragment.sectionList.size(); i++) {
                // Every section whose directory id matches currentDirInfo, ignoring case, is
                // updated; sections without an item are skipped.
                if (fragment.sectionList.get(i) != null && ((DirectoryItemSection) fragment.sectionList.get(i)).t != null &&
                        fragment.currentDirInfo.getDirId().equalsIgnoreCase(((DirectoryItemSection) fragment.sectionList.get(i)).t.getDirId())) {
                    View targetView = fragment.adapter.getViewByPosition(i, R.id.scan_download_progress);
                    // A position with no bound view yields null and is skipped.
                    if (targetView != null) {
                        targetView.setVisibility(View.VISIBLE);
                        float target = targetView.getHeight() * ratio;
                        targetView.animate().translationY(-target).start();
                    }
                }
            }
        }
    }
}
