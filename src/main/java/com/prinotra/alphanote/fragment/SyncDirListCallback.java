/*
 * Observer for the server's directory list that starts image sync on the scan fragment. Entries
 * with isValid 1 are kept for syncing; entries marked 0 have their local archive deleted and, if
 * that deletion succeeds, their picture folder removed. When no valid entry remains, each synced
 * local archive whose id does not start with an underscore is emptied and deleted and the sync
 * service is started; otherwise the kept entries go to syncDirectoryList.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SyncDirListInfo;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

import java.util.ArrayList;
import java.util.List;

class SyncDirListCallback extends WebObserver<NoteResult<SyncDirListInfo>> {
    final ScanFragment scanFragment;

    SyncDirListCallback(ScanFragment fragment, Context context) { super(context); scanFragment = fragment; }

    @Override
    public void onError(Throwable e) {
        // A detached fragment has no activity to post to, so the error is then neither shown nor
        // handled.
        if (scanFragment.getActivity() == null) return;
        scanFragment.getActivity().runOnUiThread(new ScanSyncRunnable(this));
        scanFragment.handleSyncError(e);
    }

    @Override
    public void onNext(NoteResult<SyncDirListInfo> result) {
        // A null result or payload is ignored entirely: no progress update and no service start.
        if (result != null && result.data != null) {
            List<SyncDirListInfo.DirInfo> dirList = result.data.getDirList();
            AppLogUtil.info("ScanFragment", "DirInfo:" + (dirList != null ? dirList.size() : 0) + "dirInfoList.size()" + result.toString());
            if (dirList != null && dirList.size() != 0) {
                // syncDirs is cleared only when the server returned at least one entry.
                scanFragment.syncDirs.clear();
                List<SyncDirListInfo.DirInfo> filteredList = new ArrayList<>();
                for (SyncDirListInfo.DirInfo dir : dirList) {
                    // Values other than 1 and 0 are neither kept nor deleted.
                    if (dir.getIsValid() == 1) {
                        filteredList.add(dir);
                        continue;
                    }
                    if (dir.getIsValid() == 0 && ScanDirDao.deleteArchiveByDirId(dir.getDirId())) {
                        FileUtils.deleteDirectory(FileUtils.ensureUserPicturePath(dir.getDirId()));
                    }
                }
                // Progress is set to 1 of 1, that is complete, because nothing will be downloaded.
                if (filteredList.size() == 0) {
                    scanFragment.updateSyncProgress(1, 1);
                    List<ScanDirArchive> archives = ScanDirDao.listArchives();
                    if (archives != null && archives.size() > 0) {
                        for (ScanDirArchive archive : archives) {
                            // Archives whose id starts with an underscore, and unsynced ones, are
                            // left alone; each matching archive has its images removed one by one
                            // by id before its own row is deleted.
                            if (!archive.getDirId().startsWith("_") && archive.isSync()) {
                                List<ScanDirImage> images = ScanDirDao.listImagesByDirId(archive.getDirId());
                                if (images != null && images.size() > 0) {
                                    for (ScanDirImage image : images) {
                                        ScanDirDao.removeImageByIdAndUnsyncArchive(image.getId());
                                    }
                                }
                                ScanDirDao.deleteArchiveByDirId(archive.getDirId());
                            }
                        }
                    }
                    scanFragment.startSyncService();
                    return;
                }
                scanFragment.syncDirectoryList(filteredList);
            } else {
                // With an empty or missing list, a fail notice is posted to the UI thread and the
                // sync service still starts, but only while the fragment has an activity.
                if (scanFragment.getActivity() == null) return;
                scanFragment.getActivity().runOnUiThread(new ScanSyncFailRunnable(this));
                scanFragment.startSyncService();
            }
        }
    }
}
