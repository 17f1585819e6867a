/*
 * Web observer for the box repository list on the upload screen. A non-empty list goes to
 * updateRepos; otherwise ScanHideBackgroundRunnable is posted, and an error runs the base handling
 * and then posts SharedRepoLoadFailedRunnable, both on the UI thread.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.BoxRepo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

/**
 * Loads the box repositories for upload; an empty or null list and an error each show a background
 * view.
 */
class FileUploadSharedRepoCallback extends WebObserver<List<BoxRepo>> {

    /**
     * Target of updateRepos and of both posted runnables.
     */
    final FileUploadSelectRepoActivity activity;

    FileUploadSharedRepoCallback(FileUploadSelectRepoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(List<BoxRepo> boxRepos) {
        if (boxRepos != null && boxRepos.size() > 0) {
            activity.updateRepos(boxRepos);
        } else {
            // Null and empty lists are treated alike.
            activity.runOnUiThread(new ScanHideBackgroundRunnable(this));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Base WebObserver handling comes before the UI runnable is posted.
        super.onError(e);
        activity.runOnUiThread(new SharedRepoLoadFailedRunnable(this));
    }
}
