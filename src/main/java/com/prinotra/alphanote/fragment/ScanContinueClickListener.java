/*
 * Handles the continue button of ScanFragment's mobile-network notice: it hides the notice, shows
 * the sync progress views and status text, and then starts the sync.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.util.AppLogUtil;

class ScanContinueClickListener implements android.view.View.OnClickListener {
    final ScanFragment fragment;

    ScanContinueClickListener(ScanFragment scanfragment) {
        fragment = scanfragment;
    }

    @Override
    public void onClick(View view) {
        AppLogUtil.log("ScanFragment", "buttonContinue==>onClick()");
        fragment.mobileStatusLinearLayout.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.syncProgressTextView.setVisibility(View.VISIBLE);
        fragment.netStatusTextView.setGravity(8388611);
        fragment.netStatusTextView.setText("正在获取同步数据...");
        // loadDirectories(0L) runs only when restoreSyncCache returns false, so a restored cache
        // skips the fresh load.
        if (!fragment.restoreSyncCache())
            fragment.loadDirectories(0L);
    }
}
