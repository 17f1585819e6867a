/*
 * Replaces the activity's folder list with the loaded folders and then posts
 * SelectFirstFolderRunnable to the UI thread. The list is cleared and refilled, not reassigned, so
 * anything holding the same instance sees the new contents.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.Folder;
import com.prinotra.alphanote.util.ImageFolders;

import java.util.ArrayList;

class ImageSelectorFolderCallback implements ImageFolders.FolderCallback {

    final ImageSelectorActivity activity;

    ImageSelectorFolderCallback(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoldersLoaded(ArrayList<Folder> folders) {
        activity.folders.clear();
        activity.folders.addAll(folders);
        activity.runOnUiThread(new SelectFirstFolderRunnable(this));
    }
}
