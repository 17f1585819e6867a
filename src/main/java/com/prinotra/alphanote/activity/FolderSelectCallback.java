/*
 * Handles a folder picked in the image folder list. It marks only that folder as selected in
 * FolderListActivity's shared static list, then returns its index with result code 2 and finishes
 * the activity.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;

import com.prinotra.alphanote.adapter.ImageFolderAdapter;
import com.prinotra.alphanote.entity.Folder;

class FolderSelectCallback implements ImageFolderAdapter.FolderSelectListener {
    final FolderListActivity activity;

    FolderSelectCallback(FolderListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onFolderSelected(Folder folder) {
        // Clears every flag first so that at most one folder stays selected after this call.
        for (Folder folder2 : FolderListActivity.folders) {
            folder2.setSelected(false);
        }
        folder.setSelected(true);
        // indexOf compares with equals; a folder that is not in the list yields -1 as the
        // "folderPosition" extra.
        int indexOf = FolderListActivity.folders.indexOf(folder);
        Intent intent = new Intent();
        intent.putExtra("folderPosition", indexOf);
        this.activity.setResult(2, intent);
        this.activity.finish();
    }
}
