/*
 * Starts parsing the photo currently shown in PhotoBrowserActivity. It shows a loading dialog and
 * then either downloads the image with OkHttp, passing the response to PhotoParseDownloadCallback,
 * or decodes a local file with sampling and hands the result to the share dialog along with the
 * clicked view's id.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class PhotoParseClickListener implements View.OnClickListener {
    final PhotoBrowserActivity activity;

    PhotoParseClickListener(PhotoBrowserActivity photoBrowserActivity) {
        this.activity = photoBrowserActivity;
    }

    @Override
    public void onClick(View view) {
        FreshLoadingDialogUtil.getInstance().show(this.activity, "图片解析中...");
        // currentIndex must be a valid index into imageUrls, or get throws.
        String imageUrl = (String) this.activity.imageUrls.get(this.activity.currentIndex);
        // Only the "https" prefix is checked; any other string, for example "/sdcard/a.jpg", is
        // treated as a file path. The download is queued asynchronously, and the return skips the
        // local branch.
        if (imageUrl.startsWith("https")) {
            new OkHttpClient().newCall(new Request.Builder().url(imageUrl).build()).enqueue(new PhotoParseDownloadCallback(this, view));
            return;
        }
        this.activity.shareDialog.share(BitmapUtils.decodeFileSampled(imageUrl), imageUrl, view.getId(), true);
    }
}
