package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.LoadingDialogUtil2;

/**
 * Touches views, so it has to run on the UI thread. It dismisses the loading dialog first, then
 * shows bgTv.
 */
class ShowBackgroundTask3
    implements Runnable
{
    final FileUploadRepoCallback callback;

    ShowBackgroundTask3(FileUploadRepoCallback pFileUploadRepoCallback)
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
