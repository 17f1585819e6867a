/*
 * Rebuilds FileUploadSelectFolderActivity's folderList from the box entries in a reply, keeping
 * only entries whose type is "dir" in any letter case. It then posts a FolderListUpdateRunnable to
 * the UI thread. An empty reply still posts that update, so the cleared list is shown, and it also
 * posts a HideLoadingRunnable. On error the base WebObserver handling runs first, then a
 * ShowBackgroundTask is posted.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.BoxFolderOrFile;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class FolderListCallback extends WebObserver<List<BoxFolderOrFile>> {
    final FileUploadSelectFolderActivity activity;

    FolderListCallback(FileUploadSelectFolderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(List<BoxFolderOrFile> responseEntity) {
        // The list is cleared on every reply, so entries from an earlier reply never remain, even
        // when this one is empty.
        activity.folderList.clear();
        if (responseEntity.size() > 0) {
            for (BoxFolderOrFile folderOrFile : responseEntity) {
                // Entries of any other type, such as files, are skipped; a reply with only files
                // leaves the list empty.
                if (folderOrFile.getType().equalsIgnoreCase("dir")) {
                    activity.folderList.add(folderOrFile);
                }
            }
            activity.runOnUiThread(new FolderListUpdateRunnable(this));
        } else {
            activity.runOnUiThread(new FolderListUpdateRunnable(this));
            activity.runOnUiThread(new HideLoadingRunnable(this));
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.runOnUiThread(new ShowBackgroundTask(this));
    }
}
