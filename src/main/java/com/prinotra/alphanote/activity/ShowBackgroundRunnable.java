/*
 * Created by the repository-list callback to switch the screen to its empty state. run changes
 * views, so it must execute on the main thread.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Empty repository list: closes the loading dialog and shows the empty-state text.
 */
class ShowBackgroundRunnable implements Runnable {
    final RepoListCallback owner;

    ShowBackgroundRunnable(RepoListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        owner.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
