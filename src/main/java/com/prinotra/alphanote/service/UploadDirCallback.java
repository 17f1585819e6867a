/*
 * Handles the server's reply to an upload-directory request for an archive.
 * ScanDirDao.applyUploadDirResult applies the reply to the archive and returns an id. A non-null
 * id counts as success, while a null id, missing data or an error are each reported to the
 * listener as a skip.
 */
package com.prinotra.alphanote.service;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadDirResult;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

class UploadDirCallback extends WebObserver<NoteResult<UploadDirResult>> {

    final SyncService service;
    final ScanDirArchive archive;
    final SyncService.SyncCallback listener;

    UploadDirCallback(SyncService service, Context context, ScanDirArchive archive, SyncService.SyncCallback listener) {
        super(context);
        this.service = service;
        this.archive = archive;
        this.listener = listener;
    }

    @Override
    public void onNext(NoteResult<UploadDirResult> result) {
        // A null reply calls neither listener method, so the caller gets no outcome for this step.
        if (result != null) {
            UploadDirResult uploadDirResult = result.data;
            if (uploadDirResult != null) {
                // Unlike UploadDirIdCallback, this does not write the returned id back into the
                // in-memory archive.
                String dirId = ScanDirDao.applyUploadDirResult(uploadDirResult, archive);
                if (dirId != null) {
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
        super.onError(throwable);
        throwable.printStackTrace();
        if (listener != null) {
            listener.onSkipped();
        }
    }
}
