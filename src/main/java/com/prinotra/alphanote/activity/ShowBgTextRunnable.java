/*
 * Posted to the UI thread after a repository list error: it closes the loading dialog and shows
 * the activity's background text view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

class ShowBgTextRunnable implements Runnable {
    final RepoListCallback owner;

    ShowBgTextRunnable(RepoListCallback repoListCallback) {
        owner = repoListCallback;
    }

    @Override
    public void run() {
        FreshLoadingDialogUtil.dismiss();
        owner.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
