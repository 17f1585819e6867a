/*
 * Handles the repository-list response for FileUploadSelectRepoActivity. A result code of "1" with
 * a non-null list goes to updateRepos, any other code posts FirmRepoResultFailedTask, and a
 * request error posts FirmRepoLoadFailedRunnable, with both failure tasks run through
 * runOnUiThread.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.BoxRepo;
import com.prinotra.alphanote.entity.OldAlphaResult;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class BoxRepoObserver extends WebObserver<OldAlphaResult<List<BoxRepo>>> {

    final FileUploadSelectRepoActivity activity;

    BoxRepoObserver(FileUploadSelectRepoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(OldAlphaResult<List<BoxRepo>> listBaseResponse) {
        // The code is compared as a string, ignoring case.
        if (listBaseResponse.getResultCode().equalsIgnoreCase("1")) {
            List<BoxRepo> boxRepos = listBaseResponse.getData();
            // A success whose data is null changes nothing on screen and shows no failure either.
            if (boxRepos != null) {
                activity.updateRepos(boxRepos);
            }
        } else {
            activity.runOnUiThread(new FirmRepoResultFailedTask(this));
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // The base class handles the error first, and the failure UI is then posted to the main
        // thread.
        super.onError(e);
        activity.runOnUiThread(new FirmRepoLoadFailedRunnable(this));
    }
}
