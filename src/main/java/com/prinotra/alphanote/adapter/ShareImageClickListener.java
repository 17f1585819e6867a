/*
 * Handles a tap on a share target in the share dialog by showing a loading dialog and then sharing
 * the current pager image. A path that starts with https is downloaded asynchronously; any other
 * path is decoded locally with sampling and shared at once. The clicked view's id tells share
 * which target was picked.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class ShareImageClickListener implements View.OnClickListener {
    final ShowShareDialogListener owner;

    ShareImageClickListener(ShowShareDialogListener showShareDialogListener) {
        this.owner = showShareDialogListener;
    }

    @Override
    public void onClick(View view) {
        FreshLoadingDialogUtil.getInstance().show(this.owner.owner.callbackHolder.activity, "图片解析中...");
        PhotoPagerLongClickListener photoPagerLongClickListener = this.owner.owner;
        // The image is chosen by the long-click listener's position in the holder's path list.
        String imagePath = photoPagerLongClickListener.callbackHolder.paths.get(photoPagerLongClickListener.position);
        // The prefix check is literal and case-sensitive: only strings that begin with https take
        // the download branch.
        if (imagePath.startsWith("https")) {
            // The request is enqueued asynchronously, and PhotoPagerShareDownloadCallback continues the
            // share.
            new OkHttpClient().newCall(new Request.Builder().url(imagePath).build()).enqueue(new PhotoPagerShareDownloadCallback(this, view));
            return;
        }
        // The local branch decodes and shares on the thread that handled the click.
        Bitmap sampledBitmap = BitmapUtils.decodeFileSampled(imagePath);
        this.owner.owner.callbackHolder.photoHelper.share(sampledBitmap, imagePath, view.getId(), true);
    }
}
