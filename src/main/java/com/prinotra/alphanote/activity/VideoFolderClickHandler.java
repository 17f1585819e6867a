/*
 * Handles a folder pick in the video folder list. It clears the selected flag on every folder in
 * the static list, marks the chosen one, and finishes the activity with result code 117 and the
 * folder's index under the "folderPosition" extra.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;

import com.prinotra.alphanote.adapter.VideoFolderAdapter;
import com.prinotra.alphanote.entity.VideoFolder;

import java.util.Iterator;

class VideoFolderClickHandler implements VideoFolderAdapter.VideoFolderSelectListener {
    final VideoFolderListActivity activity;

    VideoFolderClickHandler(VideoFolderListActivity videoFolderListActivity) {
        this.activity = videoFolderListActivity;
    }

    @Override
    public void onFolderSelected(VideoFolder videoFolder) {
        // Clearing every flag first leaves exactly one folder selected after the pick.
        Iterator<VideoFolder> it = VideoFolderListActivity.folders.iterator();
        while (it.hasNext()) {
            it.next().setSelected(false);
        }
        videoFolder.setSelected(true);
        // indexOf finds the folder only if it belongs to the static folders list; a folder not in
        // it is sent back as position -1.
        int indexOf = VideoFolderListActivity.folders.indexOf(videoFolder);
        Intent intent = new Intent();
        intent.putExtra("folderPosition", indexOf);
        this.activity.setResult(117, intent);
        this.activity.finish();
    }
}
