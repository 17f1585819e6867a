/*
 * Shows sync progress as a whole percentage in the sync bar and reloads the directory list at a
 * few progress bands. When progress reaches total, it marks the sync finished and schedules both
 * hiding the bar and reloading the directories.
 */
package com.prinotra.alphanote.fragment;

import android.view.Gravity;
import android.view.View;

class SyncProgressRunnable implements Runnable {
    final ScanFragment fragment;
    final int total;
    final int progress;

    SyncProgressRunnable(ScanFragment fragment, int total, int progress) {
        this.fragment = fragment;
        this.total = total;
        this.progress = progress;
    }

    @Override
    public void run() {
        // A missing scanEmptyImageView is taken to mean the views are gone, so nothing is updated.
        if (this.fragment.scanEmptyImageView == null) {
            return;
        }
        fragment.showSyncBar();
        fragment.syncProgressTextView.setVisibility(View.VISIBLE);
        String showText;
        // A zero total shows 0% and avoids dividing by zero; with progress also 0, the completion
        // branch below still runs.
        if (total == 0) {
            showText = "0%";
        } else {
            // Integer percent: 7 of 12 gives 700 / 12 = 58, which falls in the middle band and
            // triggers a reload.
            final int tempValue = progress * 100 / total;
            showText = tempValue + "%";
            // The bounds are exclusive, so reloads happen at 11 to 14, 51 to 59 and 86 to 89
            // percent, once for each update that lands there.
            if ((tempValue > 10 && tempValue < 15) ||
                    (tempValue > 50 && tempValue < 60) ||
                    (tempValue > 85 && tempValue < 90)) {
                //同步过程中分阶段刷新列表ui
                fragment.reloadDirectories();
            }
        }
        fragment.syncProgressTextView.setText(showText);
        if (progress == total) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.netStatusTextView.setGravity(Gravity.CENTER);
            fragment.netStatusTextView.setText("同步扫描文件完成");
            //同步完成，清除同步进度
            fragment.clearSyncProgress();
            //2s消失同步布局
            fragment.syncRelativeLayout.removeCallbacks(fragment.hideSyncRunnable);
            fragment.syncRelativeLayout.postDelayed(fragment.hideSyncRunnable, 2000);
            //3s后重新加载目录
            fragment.syncRelativeLayout.removeCallbacks(fragment.loadDirsRunnable);
            fragment.syncRelativeLayout.postDelayed(fragment.loadDirsRunnable, 3000);
            //再次刷新目录列表
            fragment.reloadDirectories();
        }
    }
}
