/*
 * Back-button click handler for the video folder list; it finishes the activity, which returns the
 * user to the previous screen.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class VideoFolderBackClickListener implements View.OnClickListener {

    final VideoFolderListActivity videoFolderActivity;

    VideoFolderBackClickListener(VideoFolderListActivity videoFolderActivity){

        this.videoFolderActivity = videoFolderActivity;
    }

    @Override
    public void onClick(View v) {
        videoFolderActivity.finish();
    }
}
