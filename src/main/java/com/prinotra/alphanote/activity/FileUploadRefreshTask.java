/*
 * Refreshes the repository list adapter, sets repoLoaded to true and dismisses the loading dialog;
 * because it touches views, it must run on the main thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * File : FileUploadRefreshTask
 * Description : 刷新界面任务
 */
class FileUploadRefreshTask implements Runnable {

    final FileUploadSelectRepoActivity activity;

    FileUploadRefreshTask(FileUploadSelectRepoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
        activity.repoLoaded = true;
        FreshLoadingDialogUtil.dismiss();
    }
}
