/*
 * Ends the shared loading dialog and shows the activity's bgTv, reaching the activity through the
 * FileUploadRepoCallback it was built with.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/**
 * Touches views, so it has to run on the UI thread. It dismisses the loading dialog first, then
 * shows bgTv.
 */
class ProjectRepoLoadFailedTask
    implements Runnable
{
    final FileUploadRepoCallback callback;

    ProjectRepoLoadFailedTask(FileUploadRepoCallback pFileUploadRepoCallback)
    {
        callback=pFileUploadRepoCallback;
    }

    @Override
    public void run()
    {
        FreshLoadingDialogUtil.dismiss();
        callback.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
