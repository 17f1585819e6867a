/*
 * Refreshes ScanFolderListActivity from its archive. It shows the archive's display name, stores
 * the archive's type as imageIndex, and reloads the file list for the archive's directory id
 * through ScanDirDao.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.ScanDirDao;

import java.util.List;

/**
 * 刷新文件夹名称和文件列表
 */
class ScanFolderRefreshRunnable implements Runnable {

    final ScanFolderListActivity activity;

    ScanFolderRefreshRunnable(ScanFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.newFolderName = activity.archive.getShowName();
        activity.folderNameTv.setText(activity.newFolderName);
        activity.imageIndex = activity.archive.getType();
        List<FileItem> items = ScanDirDao.listFileItemsByDirId(activity.archive.getDirId());
        // A null result keeps the current list, while an empty one clears it. The adapter is
        // notified only if it already exists.
        if (items != null) {
            activity.fileItems.clear();
            activity.fileItems.addAll(items);
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }

        }
    }

}
