/*
 * When video folders finish loading, this replaces the activity's folder list with them. It then
 * runs VideoFirstSelectTask on the UI thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.VideoFolder;
import com.prinotra.alphanote.util.VideoFolderLoader;

import java.util.ArrayList;

/**
 * 视频文件夹加载完成的回调
 */
class VideoFoldersCallback implements VideoFolderLoader.OnVideoFoldersLoaded {

    final VideoSelectorActivity activity;

    VideoFoldersCallback(VideoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(final ArrayList<VideoFolder> imageFolders) {
        // Calling clear and then addAll keeps the same list object, so anything holding that list
        // sees the new folders.
        activity.folders.clear();
        activity.folders.addAll(imageFolders);

        activity.runOnUiThread(new VideoFirstSelectTask(this));
    }

}
