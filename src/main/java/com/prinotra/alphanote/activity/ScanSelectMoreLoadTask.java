/*
 * Background task that reloads the files of the current scan directory into the activity's static
 * fileItems list. It marks each file whose name matches a selected item, ignoring case. It touches
 * no views.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.ScanDirDao;

import java.util.List;

class ScanSelectMoreLoadTask implements Runnable {
    final ScanSelectMoreImageActivity activity;

    ScanSelectMoreLoadTask(ScanSelectMoreImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // scanType is refreshed from the directory before the files are queried.
        activity.scanType = activity.dirArchive.getType();
        List<FileItem> fileItems = ScanDirDao.listFileItemsByDirId(activity.dirArchive.getDirId());
        // On a null result the previous list and its selection marks are left unchanged.
        if (fileItems != null) {
            ScanSelectMoreImageActivity.fileItems.clear();
            ScanSelectMoreImageActivity.fileItems.addAll(fileItems);

            for (FileItem fileItem : ScanSelectMoreImageActivity.fileItems) {
                // Example: a selected item named "A.JPG" marks a listed "a.jpg" as selected; the
                // inner loop stops at the first match.
                for (int i = 0; i < activity.selectedFileItems.size(); i++) {
                    if (fileItem.getName().equalsIgnoreCase(((FileItem) activity.selectedFileItems.get(i)).getName())) {
                        fileItem.setSelect(true);
                        break;
                    }
                }
            }
        }
    }
}
