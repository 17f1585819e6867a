/*
 * Web observer for the project repository list on the upload screen. A non-empty result goes to
 * updateRepos, while an empty result or an error posts a UI-thread runnable that shows the
 * background view.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.BoxRepo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

/**
 * Loads the project repositories for upload; an empty list and an error each show the background
 * view.
 */
class FileUploadRepoCallback extends WebObserver<List<BoxRepo>> {

    final FileUploadSelectRepoActivity activity;

    FileUploadRepoCallback(FileUploadSelectRepoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(List<BoxRepo> boxRepos) {
        // A null list also takes the else branch, so ShowEmptyBackgroundRunnable runs for both
        // null and size zero.
        if (boxRepos != null && boxRepos.size() > 0) {
            activity.updateRepos(boxRepos);
        } else {
            activity.runOnUiThread(new ShowEmptyBackgroundRunnable(this));
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base WebObserver handling runs first, then the failure runnable is posted.
        super.onError(e);
        activity.runOnUiThread(new ProjectRepoLoadFailedTask(this));
    }
}
