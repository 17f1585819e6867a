/*
 * Like DirSyncCallback except that start does nothing, so the syncing flag is neither set nor
 * cleared here on success; a skip still broadcasts status 2 and clears the archive's syncing flag.
 */
package com.prinotra.alphanote.service;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.util.ScanDirDao;

class DirSyncFinishCallback implements SyncService.SyncCallback {

    final SyncService service;
    final ScanDirArchive archive;

    DirSyncFinishCallback(SyncService service, ScanDirArchive archive) {
        this.service = service;
        this.archive = archive;
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onSuccess() {
        service.broadcastUploadStatus(1);
    }

    @Override
    public void onSkipped() {
        service.broadcastUploadStatus(2);
        ScanDirDao.setArchiveSyncing(archive, false);
    }
}
