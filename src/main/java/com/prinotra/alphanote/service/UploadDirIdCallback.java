/*
 * Handles the same kind of directory reply as UploadDirCallback, but also copies the id returned
 * by ScanDirDao.applyUploadDirResult into the in-memory archive before reporting success.
 */
package com.prinotra.alphanote.service;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadDirResult;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

class UploadDirIdCallback extends WebObserver<NoteResult<UploadDirResult>> {

    final SyncService service;
    final ScanDirArchive archive;
    final SyncService.SyncCallback listener;

    UploadDirIdCallback(SyncService service, Context context, ScanDirArchive archive, SyncService.SyncCallback listener) {
        super(context);
        this.service = service;
        this.archive = archive;
        this.listener = listener;
    }

    @Override
    public void onNext(NoteResult<UploadDirResult> result) {
        // A null reply reports nothing to the listener.
        if (result != null) {
            UploadDirResult uploadDirResult = result.data;
            if (uploadDirResult != null) {
                String id = ScanDirDao.applyUploadDirResult(uploadDirResult, archive);
                if (id != null) {
                    // Set before onSuccess so a listener that reads archive.getDirId() already
                    // gets the new id.
                    archive.setDirId(id);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onSkipped();
                    }
                }
            } else {
                if (listener != null) {
                    listener.onSkipped();
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors bypass WebObserver's base handling and only report a skip.
        if (listener != null) {
            listener.onSkipped();
        }
    }
}
