/*
 * Reports a directory sync's progress through SyncService broadcasts: start broadcasts status 0
 * and marks the archive as syncing, success broadcasts status 1, and a skip broadcasts status 2
 * and clears the syncing flag.
 */
package com.prinotra.alphanote.service;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.util.ScanDirDao;

class DirSyncCallback implements SyncService.SyncCallback {

    final SyncService service;
    final ScanDirArchive archive;

    DirSyncCallback(SyncService service, ScanDirArchive archive) {
        this.service = service;
        this.archive = archive;
    }

    @Override
    public void onStart2() {
        service.broadcastUploadStatus(0);
        ScanDirDao.setArchiveSyncing(archive, true);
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
