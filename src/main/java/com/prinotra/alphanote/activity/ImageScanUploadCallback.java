/*
 * Observer for an upload request made by ImageActivity. When the server answers with a URL, it
 * passes that URL, the image list and the archive to uploadScanImages for the next upload. In
 * every other case it reports a failure to the optional ResultCallback, which may be null and is
 * checked before each use.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

/**
 * Upload step whose returned URL is needed before the original images are uploaded.
 */
class ImageScanUploadCallback extends WebObserver<NoteResult<UploadResultInfo>> {
    final ImageActivity activity;
    /**
     * A raw List, passed on unchanged to uploadScanImages; its element type is not checked here.
     */
    final List images;
    final ScanDirArchive archive;
    final ScanFolderListActivity.ResultCallback progressListener;

    ImageScanUploadCallback(ImageActivity activity, Context context, List images, ScanDirArchive archive, ScanFolderListActivity.ResultCallback progressListener) {
        super(context);
        this.activity = activity;
        this.images = images;
        this.archive = archive;
        this.progressListener = progressListener;
    }

    @Override
    public void onNext(NoteResult<UploadResultInfo> o) {
        // A null response stops the chain without calling the progress listener; missing data or
        // a missing URL reports a failure to it.
        if (o == null) return;
        UploadResultInfo data = o.data;
        if (data != null) {
            String url = data.getUrl();
            if (url != null) {
                // Returning here skips onFailure, so this step makes no call to the listener when
                // the URL arrives.
                activity.uploadScanImages(images, archive, url, progressListener);
                return;
            }
        }
        if (progressListener != null) {
            progressListener.onFailure();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Base handling runs first, then the listener learns of the failure so its loading UI can
        // close.
        super.onError(e);
        if (progressListener != null) {
            progressListener.onFailure();
        }
    }
}
