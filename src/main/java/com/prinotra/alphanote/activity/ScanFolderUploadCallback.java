/*
 * Handles the server reply to uploading a scan folder. The returned data is applied to the image
 * activity's scan archive through ScanDirDao. A non-null directory id is stored on the archive and
 * reported as success. Missing data, a null id or a request error reports failure, and no report
 * is made when no callback was given.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadDirResult;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.WebObserver;

class ScanFolderUploadCallback extends WebObserver<NoteResult<UploadDirResult>> {

    final ImageActivity imageActivity;
    final ScanFolderListActivity.ResultCallback callback;

    ScanFolderUploadCallback(ImageActivity imageActivity, Context context, ScanFolderListActivity.ResultCallback callback){
        super(context);
        this.imageActivity = imageActivity;
        this.callback = callback;
    }

    @Override
    public void onNext(NoteResult<UploadDirResult> result) {
        // A null result reports neither success nor failure.
        if(result != null){
            if(result.data != null){
                UploadDirResult uploadDirResult = result.data;
                // A null id returned here is treated as a failed upload.
                String dirId = ScanDirDao.applyUploadDirResult(uploadDirResult, imageActivity.scanArchive);
                if(dirId != null){
                    imageActivity.scanArchive.setDirId(dirId);
                    if(callback != null){
                        callback.onSuccess();
                    }
                } else {
                    if(callback != null){
                        callback.onFailure();
                    }
                }
            } else {
                if(callback != null){
                    callback.onFailure();
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base WebObserver error handling runs first, then the callback is told of the
        // failure.
        super.onError(e);
        e.printStackTrace();
        if(callback != null){
            callback.onFailure();
        }
    }
}
