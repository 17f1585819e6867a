package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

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
        LoadingDialogUtil2.dismiss();
        callback.activity.bgTv.setVisibility(View.VISIBLE);
    }
}
