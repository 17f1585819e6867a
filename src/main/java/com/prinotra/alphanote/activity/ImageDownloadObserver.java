/*
 * Fetches a download link for a FileItem in ImageCropEditActivity. The loading dialog opens on
 * subscribe and closes on completion or error, and a result carrying data passes the item and its
 * link to saveFileItem.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.DownloadLink;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.WebObserver;

/**
 * 下载图片
 */

class ImageDownloadObserver extends WebObserver<NoteResult<DownloadLink>> {

    final ImageCropEditActivity activity;
    final FileItem item;

    ImageDownloadObserver(ImageCropEditActivity activity, Context context, FileItem item) {
        super(context);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        FreshLoadingDialogUtil.dismiss();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        super.onSubscribe(disposable);
        FreshLoadingDialogUtil.getInstance().show(activity, "正在获取原图..");
    }

    @Override
    public void onNext(NoteResult<DownloadLink> linkNoteResult) {
        if (linkNoteResult.data != null) {
            DownloadLink link = linkNoteResult.data;
            // A result whose data is null is ignored; the dialog still closes in onComplete.
            activity.saveFileItem(item, link.getDownloadLink());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors skip super.onError and show no message; the only action is closing the dialog.
        FreshLoadingDialogUtil.dismiss();
    }
}
