/*
 * Handles the server's reply to uploading a scan folder's archive and reports the outcome to an
 * optional ResultCallback. onNext applies the returned image list to the activity's dirArchive
 * through ScanDirDao; when the list is empty or null, it invalidates the archive at the server's
 * system time instead. onError reports failure.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadDirResult;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

/*package*/ class UpdateArchiveCallback extends WebObserver<NoteResult<UploadDirResult>> {
    final ScanFolderListActivity.ResultCallback listener;
    final ScanSelectMoreImageActivity activity;

    UpdateArchiveCallback(ScanSelectMoreImageActivity activity1,
                                 Context ctx,
                                 ScanFolderListActivity.ResultCallback listener1) {
        super(ctx);
        this.activity=activity1;
        this.listener = listener1;
    }

    @Override
    public void onNext(NoteResult<UploadDirResult> result) {
        // A null result returns without calling the listener at all, while a null data part
        // reports failure.
        if(result != null) {
            UploadDirResult data = result.data;
            if(data != null) {
                if(data.getImageList() != null && data.getImageList().size() != 0) {
                    // A null id from applyUploadDirResult counts as failure and leaves
                    // dirArchive's id unchanged. Otherwise the new id is stored before onSuccess,
                    // so the listener sees it.
                    String dirId = ScanDirDao.applyUploadDirResult(data, this.activity.dirArchive);
                    if(dirId != null) {
                        this.activity.dirArchive.setDirId(dirId);
                        if(this.listener != null) {
                            this.listener.onSuccess();
                        }
                    } else if(this.listener != null) {
                        this.listener.onFailure();
                    }
                } else {
                    ScanDirDao.invalidateArchiveAt(this.activity.dirArchive.getDirId(), data.getSystemTime());
                    if(this.listener != null) {
                        this.listener.onSuccess();
                    }
                }
            } else if(this.listener != null) {
                this.listener.onFailure();
            }
        }

    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        if(this.listener != null) {
            this.listener.onFailure();
        }
    }
}
