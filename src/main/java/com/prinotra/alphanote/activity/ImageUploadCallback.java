/*
 * Observer for the first step of uploading an image archive: a result carrying a URL starts the
 * second step, uploading the original images through the activity with the same lists, archive and
 * callback. Any other outcome, including an error, calls onFailure on the callback when one was
 * given; the lists are passed through unchanged.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class ImageUploadCallback extends WebObserver<NoteResult<UploadResultInfo>> {

    final ImageActivity activity;
    final List sourceList;
    final List selectedList;
    final ScanDirArchive archive;
    /**
     * May be null; every use below checks for null first.
     */
    final ScanFolderListActivity.ResultCallback completionCallback;

    ImageUploadCallback(ImageActivity imageActivity, Context context, List sourceList, List selectedList, ScanDirArchive archive, ScanFolderListActivity.ResultCallback resultCallback) {
        super(context);
        this.activity = imageActivity;
        this.sourceList = sourceList;
        this.selectedList = selectedList;
        this.archive = archive;
        this.completionCallback = resultCallback;
    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> noteResult) {
        // A null result, null data or null URL is reported to the caller as a failure, if it
        // supplied a callback.
        if (noteResult != null && noteResult.data != null) {
            String pdfUrl = noteResult.data.getUrl();
            if (pdfUrl != null) {
                // The URL from this step becomes an argument of the next upload, so the second
                // step cannot start before this one succeeds.
                activity.uploadOriginalImages(sourceList, selectedList, archive, pdfUrl, completionCallback);
                return;
            }
        }
        if (completionCallback != null) {
            completionCallback.onFailure();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base class handles the error first, and only then is the caller told about the
        // failure.
        super.onError(throwable);
        if (completionCallback != null) {
            completionCallback.onFailure();
        }
    }
}
