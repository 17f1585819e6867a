/*
 * Glide target that receives a bitmap for sharing. It makes a mutable copy, saves it under a UUID
 * name in the app's external documents folder, and hands the bitmap, path and position to the
 * ShareDialog. On failure it retries once through the activity's downloadForShare. The activity's
 * retryCount field is what limits the retry.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.NetworkUtils;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.ShareDialog;

import java.io.File;

class PreViewImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final PreViewImageActivity activity;
    final ShareDialog callback;
    final int position;
    final int index;

    PreViewImageTarget(final PreViewImageActivity preViewImageActivity, final ShareDialog shareDialog, final int position, final int index) {
        this.activity = preViewImageActivity;
        this.callback = shareDialog;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, final com.bumptech.glide.request.animation.GlideAnimation transition) {
        // A null bitmap is ignored; nothing is saved or shared.
        if (bitmap != null) {
            Bitmap modifyBitmap;
            // getConfig can return null for some bitmaps, so ARGB_8888 is used then; passing true
            // to copy gives a mutable bitmap.
            if (bitmap.getConfig() != null) {
                modifyBitmap = bitmap.copy(bitmap.getConfig(), true);
            } else {
                modifyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            // A random UUID file name gives each shared image its own file.
            String filePath = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + DeviceUtil.generateUuid() + ".jpg";
            FileUtils.saveBitmapToFile(modifyBitmap, filePath);
            callback.share(modifyBitmap, filePath, position, true);
        }
    }

    @Override
    public void onLoadStarted(final Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(final Exception e, final Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // retry once through a fresh remote link while the network is available
        if (StringUtil.isNotEmpty(activity.contentList.get(index).getFileName()) && activity.retryCount == 0) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // The counter rises before the download starts, so a later failure falls through
                // to the toast branch.
                activity.retryCount++;
                activity.downloadForShare(index, callback, position);
            }
        } else {
            ToastUtil.showLongToastRes(activity, R.string.text_scan_search_reload_fail);
        }
    }

}
