/*
 * Observer for the repository list request. A non-empty list goes to activity.updateRepos. An
 * empty or null list posts ShowBackgroundRunnable to the UI thread, and an error posts
 * ShowBgTextRunnable there. Completion does nothing.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.BoxRepo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class RepoListCallback extends WebObserver<List<BoxRepo>> {
    final FileUploadSelectRepoActivity activity;

    RepoListCallback(FileUploadSelectRepoActivity selectRepoActivity, Context context) {
        super(context);
        activity = selectRepoActivity;
    }

    @Override
    public void onNext(List<BoxRepo> boxRepos) {
        if (boxRepos != null && boxRepos.size() > 0) {
            activity.updateRepos(boxRepos);
        } else {
            activity.runOnUiThread(new ShowBackgroundRunnable(this));
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.runOnUiThread(new ShowBgTextRunnable(this));
    }

    @Override
    public void onComplete() {

    }
}
