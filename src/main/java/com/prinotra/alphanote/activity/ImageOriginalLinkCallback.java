/*
 * Response observer for ImageActivity's download-link request. onSubscribe posts
 * ShowProgressRunnable to the UI thread, and onNext passes the returned link to
 * activity.downloadOriginal together with the same ResultCallback. Missing data or an error
 * reports false to that callback. The callback may be null, and then failures are silent.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.DownloadLink;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.util.WebObserver;

/**
 * Fetches a download link for one file item. The progress overlay shows when the request starts.
 */
class ImageOriginalLinkCallback extends WebObserver<NoteResult<DownloadLink>> {
    final ImageActivity activity;
    /**
     * May be null; it is null-checked before each direct call and forwarded unchanged to
     * downloadOriginal.
     */
    final ImageActivity.ResultCallback listener;
    final FileItem item;

    ImageOriginalLinkCallback(ImageActivity imageActivity,
                           Context context,
                           FileItem fileItem,
                           ImageActivity.ResultCallback resultCallback) {
        super(context);
        this.activity = imageActivity;
        this.item = fileItem;
        this.listener = resultCallback;
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        super.onSubscribe(disposable);
        activity.runOnUiThread(new ShowProgressRunnable(this));
    }

    @Override
    public void onNext(NoteResult<DownloadLink> downloadLinkNoteResult) {
        // If the result has no data, the listener gets false and no download starts.
        if (downloadLinkNoteResult.data != null) {
            // On success the listener is not called here; it is handed on to downloadOriginal with
            // the item and link.
            activity.downloadOriginal(item, downloadLinkNoteResult.data.getDownloadLink(), listener);
        } else if (listener != null) {
            listener.onResult(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only reported through the listener; the base error handling is not called.
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
