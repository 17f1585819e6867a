/*
 * Reloads the images for the activity's scan archive. It copies the archive's type, fetches the
 * file items for its directory id, replaces the activity's list in place and renames the header
 * from the current item; it sets view text, so it must run on the main thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.ScanDirDao;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>通过目录Id刷新显示图片的目录数据</p>
 */
class ImageFolderRefreshRunnable implements Runnable {

    final ImageActivity activity;

    ImageFolderRefreshRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanType = activity.scanArchive.getType();
        List<FileItem> fileItems = ScanDirDao.listFileItemsByDirId(activity.scanArchive.getDirId());
        // A null result leaves the previous list and name untouched.
        if (fileItems != null) {
            activity.fileItems.clear();
            activity.fileItems.addAll(fileItems);
            // An index past the new end skips the name update; for example, currentIndex 5 after
            // the list shrinks to 3 items.
            if (activity.currentIndex < activity.fileItems.size()) {
                // Drops the last extension, so "scan.jpg" becomes "scan"; a name without a dot is
                // kept whole.
                activity.folderName = StringUtils.substringBeforeLast(activity.fileItems.get(activity.currentIndex).getShowName(), ".");
                activity.folderNameTv.setText(activity.folderName);
            }
        }
    }

}
